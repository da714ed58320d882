package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.zenbevex.superapp.pro.R

/**
 * The settings list that Home's header button opens: a row for each SettingsItem, whose tap runs
 * the row's action, set here. The test-junk and test-system rows are debug rows, hidden in this
 * build as GeneralSettingsFragment's are; ALARM, LANGUAGE and SUPPORT keep their empty action,
 * since no file shows their screens.
 */
class SettingsFragment : BaseFragment2() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_settings, container, false)
        view.requireViewById<ImageView>(R.id.backBtn).setOnClickListener(SafeClickListener {
            // As in GeneralSettingsFragment: nothing left to pop finishes the activity.
            if (!findNavController().popBackStack()) {
                requireActivity().finish()
            }
        })
        setActions()
        val list = view.requireViewById<LinearLayout>(R.id.settingsList)
        for (item in SettingsItem.values().filter { it !in debugItems }) {
            val row = inflater.inflate(R.layout.item_settings, list, false)
            row.requireViewById<ImageView>(R.id.icon).setImageResource(item.iconRes)
            row.requireViewById<TextView>(R.id.title).setText(item.titleRes)
            row.requireViewById<TextView>(R.id.description).setText(item.descriptionRes)
            row.setOnClickListener(SafeClickListener { item.action() })
            list.addView(row)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBarTheme(true)
    }

    /** The actions are the enum's shared vars, so they are pointed at this screen each time it is built. */
    private fun setActions() {
        SettingsItem.SETUP.action = { getMainActivity()?.navigate(NavigationCommand(StartingSetupDestination(), true)) }
        SettingsItem.GENERAL.action = { getMainActivity()?.navigate(NavigationCommand(GeneralSettingsDestination(), true)) }
        SettingsItem.PREMIUM.action = { openPremium() }
        SettingsItem.TRUSTED_LIST.action = { getMainActivity()?.navigate(NavigationCommand(ConsentCallbackAdapter(emptyMap<String, Any?>()), true)) }
        SettingsItem.APP_VERSION.action = {
            val context = requireContext()
            val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
            Toast.makeText(context, getString(R.string.app_version) + " " + version, Toast.LENGTH_SHORT).show()
        }
        SettingsItem.PRIVACY_POLICY.action = { SettingsClickAction(this, 0).invoke() }
        SettingsItem.TOS.action = { openTermsOfService() }
    }

    /** The paywall, chosen as Home's Premium card chooses it: the yearly offer while it runs, otherwise the paywall. */
    private fun openPremium() {
        val mainActivity = getMainActivity() ?: return
        val config = mainActivity.appConfig
        val action = PaywallAction.fromHomePremium(YearlyOfferChecker.shouldShowYearlyOffer(requireContext(), config), config)
        mainActivity.navigator.replace(NavigationCommand(HomeUiAction(action), true))
    }

    companion object {
        const val DEFAULT_FLAG = 0

        private val debugItems = setOf(
            SettingsItem.ADD_TEST_JUNK,
            SettingsItem.REMOVE_TEST_JUNK,
            SettingsItem.ADD_TEST_SYSTEM,
            SettingsItem.REMOVE_TEST_SYSTEM
        )
    }
}
