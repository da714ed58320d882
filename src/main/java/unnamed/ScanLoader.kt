package unnamed

/** The loader a file scan is set up with (FileScanParams.loader); nothing in the scan calls it yet. */
class ScanLoader
