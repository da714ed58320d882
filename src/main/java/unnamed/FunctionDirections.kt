package unnamed

/*
 * The screen of each feature, one per ScreenType ordinal as FunctionStarter maps them. Each opens
 * the feature's fragment by class name with the start extras as its params.
 */

/** JUNK: the junk cleaner. */
class FunctionDirections0(params: Map<String, Any?>) : FragmentDestination("unnamed.JunkFragment", params)

/** SYSTEM: system files. */
class FunctionDirections1(params: Map<String, Any?>) : FragmentDestination("unnamed.SystemFragment", params)

/** BIG_FILES: big files. */
class FunctionDirections2(params: Map<String, Any?>) : FragmentDestination("unnamed.BigFilesFragment", params)

/** EMPTY_FOLDERS: empty folders. */
class FunctionDirections3(params: Map<String, Any?>) : FragmentDestination("unnamed.EmptyFoldersFragment", params)

/** SCREENSHOTS: screenshots. */
class FunctionDirections4(params: Map<String, Any?>) : FragmentDestination("unnamed.ScreenShotsFragment", params)

/** DUPLICATE_PHOTOS: duplicate photos. */
class FunctionDirections5(params: Map<String, Any?>) : FragmentDestination("unnamed.DuplicatePhotosFragment", params)

/** DUPLICATE_VIDEOS: duplicate videos. */
class FunctionDirections6(params: Map<String, Any?>) : FragmentDestination("unnamed.DuplicateVideosFragment", params)

/** PHOTO_COMPRESSION: photo compression. */
class FunctionDirections7(params: Map<String, Any?>) : FragmentDestination("unnamed.PhotoCompressionFragment", params)

/** VIDEO_COMPRESSION: video compression. */
class FunctionDirections8(params: Map<String, Any?>) : FragmentDestination("unnamed.VideoCompressionFragment", params)

/** CONTACTS: duplicate contacts. */
class FunctionDirections9(params: Map<String, Any?>) : FragmentDestination("unnamed.DuplicateContactsFragment", params)

/** DANGEROUS_APPS: dangerous apps. */
class FunctionDirections10(params: Map<String, Any?>) :
    FragmentDestination("com.zenbevex.superapp.pro.presentation.fragments.dangerApps.DangerousAppsFragment", params)

/** EMAIL_THREATS: e-mail leak check. */
class FunctionDirections11(params: Map<String, Any?>) : FragmentDestination("unnamed.EmailThreatsFragment", params)

/** PASSWORD_LEAKS: password leak check. */
class FunctionDirections12(params: Map<String, Any?>) : FragmentDestination("unnamed.PasswordHackingFragment", params)

/** APPS_MANAGER: the apps manager. */
class FunctionDirections14(params: Map<String, Any?>) : FragmentDestination("unnamed.AppsManagerFragment", params)

/** MEMORY_ANALYSIS: memory analysis. */
class FunctionDirections15(params: Map<String, Any?>) : FragmentDestination("unnamed.MemoryAnalysisFragment", params)

/** TRASH: the recycle bin. */
class FunctionDirections16(params: Map<String, Any?>) : FragmentDestination("unnamed.TrashFragment", params)

/** DEAD_PIXELS: the dead pixels test. */
class FunctionDirections17(params: Map<String, Any?>) : FragmentDestination("unnamed.DeadPixelsFragment", params)

/** PRIVATE_FOLDER: the private folder. */
class FunctionDirections18(params: Map<String, Any?>) : FragmentDestination("unnamed.ListFragment", params)

/** SCHEDULER: the cleaning scheduler. */
class FunctionDirections19(params: Map<String, Any?>) : FragmentDestination("unnamed.Scheduler", params)

/** The preparation screen that shows an interstitial and then starts the function. */
class AdInterstitialDirections(function: ScreenType, params: Map<String, Any?>) :
    FragmentDestination("unnamed.FunctionPreparationFragment", params + ("screen_type" to function.name))
