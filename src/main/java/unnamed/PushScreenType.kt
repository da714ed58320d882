package unnamed

import com.zenbevex.superapp.pro.R

/** The kind of push screen a notification opens, by name or key; only the default one is named so far. */
enum class PushScreenType(val key: String) {
    DUPLICATE("duplicate");

    /** The analytics "push_action" of this screen. */
    val actionName: String get() = key

    /** Built once per type, so the items' checks last while the app runs. */
    val config: PushScreenConfig by lazy {
        when (this) {
            DUPLICATE -> PushScreenConfig(
                items = listOf(
                    PushScreenAction(ScreenType.DUPLICATE_PHOTOS, R.drawable.dublicate_photos_func, R.string.dublicate_photos_func,
                        R.string.dublicate_photos_description, R.string.fix_now, R.drawable.dublicate_photos_func),
                    PushScreenAction(ScreenType.DUPLICATE_VIDEOS, R.drawable.dublicate_videos_func, R.string.dublicate_videos_func,
                        R.string.dublicate_videos_description, R.string.fix_now, R.drawable.dublicate_videos_func),
                    PushScreenAction(ScreenType.CONTACTS, R.drawable.contacts_func, R.string.contacts_func,
                        R.string.contacts_description, R.string.fix_now, R.drawable.contacts_func),
                ),
                animationRes = R.raw.photos_action_search,
                accentColorRes = R.color.color_accent,
                textColorRes = R.color.color_text_main,
                backgroundRes = R.drawable.blue_btn,
                titleRes = R.string.all_right,
                descriptionRes = R.string.finish,
            )
        }
    }
}

/** What a push screen shows: its checklist, art and colours, and the title and button of the finished list. */
class PushScreenConfig(
    val items: List<PushScreenAction>,
    val animationRes: Int,
    val accentColorRes: Int,
    val textColorRes: Int,
    val backgroundRes: Int,
    val titleRes: Int,
    val descriptionRes: Int,
)
