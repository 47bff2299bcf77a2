package download2

/** What a slice requester is given as it opens a response (SliceRequester.openResponse); it reads no member of it. */
interface ResponseOptions
