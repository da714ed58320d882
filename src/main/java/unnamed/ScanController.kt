package unnamed

/** The junk screen's scan switch, which DelegatingThunk's case 0 turns on. */
class ScanController {
    var active = false
}
