package ads

/** The more-apps load's status: PENDING until it starts, RUNNING while it runs, then FINISHED. */
enum class TaskStatus { PENDING, RUNNING, FINISHED }
