package app.tasks2

/** The camera's preview use case, as the coordinator tells it apart from the others. */
class PreviewUseCase
