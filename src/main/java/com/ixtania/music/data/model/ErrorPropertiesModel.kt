package com.ixtania.music.data.model

/** Details of a failed request, carried next to the message in an app.state.Resource. */
class ErrorPropertiesModel
