// Stand-in for Kotlin's internal Result.Failure (the failed outcome MainHandler's dead path tests for).
package app.result

class FailureResult(exception: Throwable)
