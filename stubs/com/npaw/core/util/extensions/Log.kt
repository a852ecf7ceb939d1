// Stand-in for the NPAW analytics plugin's log levels.
package com.npaw.core.util.extensions

object Log {
    enum class Level { SILENT, ERROR, WARNING, NOTICE, DEBUG, VERBOSE }
}
