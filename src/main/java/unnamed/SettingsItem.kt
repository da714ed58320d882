/*
 * Lists the settings entries, each pairing a drawable, a title string and a description string
 * with an action callback. Every constant starts with an empty action. All four properties are
 * var, so reassigning one changes the single shared enum instance for every reader in the process.
 */
package unnamed

import com.zenbevex.superapp.pro.R

enum class SettingsItem(
    var iconRes: Int,
    var titleRes: Int,
    var descriptionRes: Int,
    var action: () -> Unit
) {
    /**
     * Declaration order sets the ordinals, so SETUP comes first in values() and entries.
     */
    SETUP(R.drawable.setup_is_not_complete, R.string.setup_is_not_complete_short, R.string.complete_the_installation_of_first_cleaner_for_better_results, {}),
    GENERAL(R.drawable.general_icon, R.string.general, R.string.basic_app_settings_that_affect_the_entire_app, {}),
    ALARM(R.drawable.ic_alarm_settings, R.string.alarm, R.string.alarm_settings_description, {}),
    LANGUAGE(R.drawable.language_icon, R.string.language, R.string.choose_from_available_languages, {}),
    PREMIUM(R.drawable.setting_premium_icon, R.string.premium, R.string.get_restore_access_to_premium_account, {}),
    TRUSTED_LIST(R.drawable.trusted_list, R.string.trusted_list, R.string.managing_the_list_of_trusted_files_and_apps, {}),
    /**
     * APP_VERSION uses the app name string as its description resource.
     */
    APP_VERSION(R.drawable.app_version_icon, R.string.app_version, R.string.app_name, {}),
    PRIVACY_POLICY(R.drawable.privacy_policy_icon, R.string.privacy_policy, R.string.responsibility_for_data_processing, {}),
    TOS(R.drawable.settings_tos_icon, R.string.terms_of_use, R.string.terms_of_use_for_8super_app, {}),
    SUPPORT(R.drawable.settings_support_icon, R.string.support, R.string.ask_for_help_ask_a_question_share_an_idea, {}),
    /**
     * The test-junk and test-system entries all reuse the delete drawable, except ADD_TEST_SYSTEM,
     * which uses the empty-folder icon.
     */
    ADD_TEST_JUNK(R.drawable.delete, R.string.add_test_junk, R.string.create_temporarily_folder_with_test_junk_files, {}),
    REMOVE_TEST_JUNK(R.drawable.delete, R.string.delete_test_junk, R.string.delete_temporarily_folder_with_test_junk_files, {}),
    ADD_TEST_SYSTEM(R.drawable.empty_folder_icon, R.string.add_test_system, R.string.create_temporarily_folder_with_test_system_files, {}),
    REMOVE_TEST_SYSTEM(R.drawable.delete, R.string.delete_test_system, R.string.delete_temporarily_folder_with_test_system_files, {});
}
