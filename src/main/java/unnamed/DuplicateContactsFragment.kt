package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.app.App
import com.zenbevex.superapp.pro.presentation.fragments.duplicates.contacts.adapter.model.ContactsListModel
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.launch

/**
 * The duplicate contacts screen: reads the contacts once both contacts permissions are there,
 * shows how many duplicate groups each of the four kinds found, lists a kind's groups with
 * checkboxes, and merges the picked groups (the provider then shows each group as one contact).
 */
class DuplicateContactsFragment : BaseFragment2() {
    override val screenType: ScreenType = ScreenType.CONTACTS

    @JvmField
    var binding: DuplicateContactsBinding? = null
    lateinit var viewModel: DuplicateContactsViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @JvmField
    var adapter: ContactsAdapter? = null
    /** The scan or merge progress's timer, which the progress callback starts and the events stop. */
    @JvmField
    var countdownTimer: ProgressAnimator? = null
    var timer: ProgressAnimator?
        get() = countdownTimer
        set(value) {
            countdownTimer = value
        }
    var resultDelivered = false
    @JvmField
    var isDataLoaded = false
    /** The kind whose groups are listed (1 full, 2 e-mail, 3 phone, 4 same names; ActionRunnable3), 0 while the kinds are shown. */
    @JvmField
    var currentCategory = 0
    /** A kind's list to open once the result's ad has closed. */
    var pendingNavigation: PendingNavigation? = null

    class PendingNavigation(val titleRes: Int, val dataset: ArrayList<ContactsListModel>)

    override fun onInitViews() {
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)[DuplicateContactsViewModel::class.java]
    }

    override fun onAttachHook() {
        (requireActivity().application as App).appComponent.inject(this@DuplicateContactsFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_contact_duplicates, container, false)
        binding = DuplicateContactsBinding.bind(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val current = binding ?: return
        current.backButton.setOnClickListener(SafeClickListener { onBackPressed() })
        current.selectAll.setOnClickListener(SafeClickListener { selectAllContacts() })
        // Full duplicates and same names merge their picked groups at once; with none picked, and in the other kinds, ActionRunnable3.
        current.mergeBtn.setOnClickListener(SafeClickListener { if ((currentCategory == 1 || currentCategory == 4) && viewModel.duplicateGroups.any { it.selected }) mergeSelected() else ActionRunnable3(this, 0).invoke() })
        current.contentList.layoutManager = LinearLayoutManager(safeContext)
        viewModel.selectedCount.observe(viewLifecycleOwner) { ActionDispatcher3(this, 0).invoke(it) }
        viewLifecycleOwner.lifecycleScope.launch { ViewModelCollectCoroutine(this@DuplicateContactsFragment).collectEvents() }
        if (isDataLoaded) resetView() else startLoadingContacts()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        adapter = null
    }

    /** Reads and groups the contacts, asking for both contacts permissions first. */
    fun startLoadingContacts() {
        if (!viewModel.hasContactsPermission()) {
            showEmptyState()
            getMainActivity()?.requestFunctionPermissions(listOf(PermissionType.CONTACTS), { startLoadingContacts() }, false)
            return
        }
        loadContacts {}
    }

    /**
     * Loads as [startLoadingContacts] does, then runs [onLoaded]. Without the contacts permission it
     * asks once; the grant repeats this request (same [index] and [key]) with [retried] set.
     */
    fun startLoadingContacts(index: Int, key: String, retried: Boolean, onLoaded: bl3) {
        if (!viewModel.hasContactsPermission()) {
            showEmptyState()
            if (!retried) {
                getMainActivity()?.requestFunctionPermissions(listOf(PermissionType.CONTACTS), { DeferredFetchTask(this, index, key, onLoaded).invoke() }, false)
            }
            return
        }
        loadContacts { onLoaded.invoke() }
    }

    /** Shows the loader, reads and groups the contacts, runs the scan's bar over them, shows them, then runs [then]. */
    private fun loadContacts(then: () -> Unit) {
        binding?.let {
            it.loadingContainer.root.visibility = View.VISIBLE
            it.typesContainer.visibility = View.GONE
            it.listContainer.visibility = View.GONE
            it.emptyContainer.visibility = View.GONE
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadContactsData(safeContext.applicationContext)
            val scanned = viewModel.contactsStateLive.value.orEmpty().map { ContactsListModel(contacts = mutableListOf(it)) }
            runProgress(ArrayList(scanned), R.raw.contacts_action_search) {
                isDataLoaded = true
                resetView()
                then()
            }
        }
    }

    /** The 25 s bar of a scan or merge [action] over [groups] (BindingProgressCallback names each one), then [done]. */
    private fun runProgress(groups: ArrayList<ContactsListModel>, action: Int, done: () -> Unit) {
        val current = binding ?: return
        listOf(current.typesContainer, current.listContainer, current.emptyContainer, current.loadingContainer.loadingIndicator).forEach { it.visibility = View.GONE }
        current.loadingContainer.root.visibility = View.VISIBLE
        current.pb.visibility = View.VISIBLE
        val step = Math.ceil(25000.0 / groups.size.coerceAtLeast(1)).toInt() + 1
        countdownTimer?.cancel()
        @Suppress("UNCHECKED_CAST")
        countdownTimer = ProgressAnimator(viewLifecycleOwner, 25000L, BindingProgressCallback(this, groups, ax6().apply { c = -1 }, step, action) as (Long) -> Unit, done)
        countdownTimer?.start()
    }

    /** The four kinds with their group counts, or the empty state when none found any. */
    fun resetView() {
        val current = binding ?: return
        currentCategory = 0
        current.tvTitle.setText(R.string.contacts_func)
        adapter = null
        current.contentList.adapter = null
        if (viewModel.totalGroupCount() == 0) {
            showEmptyState()
            return
        }
        current.loadingContainer.root.visibility = View.GONE
        current.listContainer.visibility = View.GONE
        current.emptyContainer.visibility = View.GONE
        current.typesContainer.visibility = View.VISIBLE
        current.typesList.removeAllViews()
        val kinds = KIND_TITLES.zip(listOf(viewModel.nameDetailGroups, viewModel.emailGroups, viewModel.phoneGroups, viewModel.nameGroups))
        for ((titleRes, groups) in kinds) {
            val row = layoutInflater.inflate(R.layout.contacts_type_item, current.typesList, false)
            val holder = ContactsTypeViewHolder.bind(row)
            holder.typeName.setText(titleRes)
            holder.typeElements.text = "${groups.size} ${getString(R.string.duplicate_s)}"
            holder.itemRoot.setOnClickListener(SafeClickListener {
                if (titleRes == R.string.duplicate_email_address_only) ChainInvoker(this, 2).invoke()
                else if (groups.isNotEmpty()) showDuplicatesList(titleRes, groups)
            })
            current.typesList.addView(row)
        }
    }

    /** Lists a kind's groups, each with its checkbox, and counts its picked ones. */
    fun showDuplicatesList(titleRes: Int, dataset: ArrayList<ContactsListModel>, animate: Boolean = false) {
        val current = binding ?: return
        currentCategory = KIND_TITLES.indexOf(titleRes) + 1
        viewModel.duplicateGroups = dataset
        current.categoryTitle.setText(titleRes)
        val listAdapter = ContactsAdapter(dataset, ViewModelActionSupplier(this, 0) as () -> Unit, {})
        adapter = listAdapter
        current.contentList.adapter = listAdapter
        current.typesContainer.visibility = View.GONE
        current.loadingContainer.root.visibility = View.GONE
        current.emptyContainer.visibility = View.GONE
        current.listContainer.visibility = View.VISIBLE
        viewModel.updateSelectedCount()
    }

    /** Picks every listed group, or none when all are picked already (or as [select] says). */
    fun selectAllContacts(select: Boolean = viewModel.duplicateGroups.any { !it.selected }) {
        val groups = viewModel.duplicateGroups
        groups.forEach { it.selected = select }
        adapter?.notifyDataSetChanged()
        viewModel.updateSelectedCount()
    }

    /** Merges the picked groups, each as the merge's bar reaches it (BindingProgressCallback). */
    fun mergeSelected() {
        val picked = viewModel.duplicateGroups.filter { it.selected }
        if (picked.isEmpty() || viewModel.isMerging) return
        viewModel.isMerging = true
        viewModel.isProcessing.value = true
        runProgress(ArrayList(picked), R.raw.contacts_action_merge) {
            viewModel.isMerging = false
            viewModel.isProcessing.value = false
            // The result goes through the main activity's ad flow; ActionCompleteListener then
            // shows it and marks the task done.
            BindingUpdateTask(this@DuplicateContactsFragment, R.raw.contacts_action_merge).invoke()
        }
    }

    /** Back to the kinds, with the groups the merge left and how many contacts it merged. */
    fun showMergeResult() {
        resetView()
        val current = binding ?: return
        current.resultText.text = getString(R.string.contacts_merged_count, viewModel.pendingMergeCount)
        current.resultContainer.visibility = View.VISIBLE
        current.resultText.visibility = View.VISIBLE
    }

    /** No duplicates, or no access to the contacts. */
    fun showEmptyState() {
        val current = binding ?: return
        val permitted = viewModel.hasContactsPermission()
        current.loadingContainer.root.visibility = View.GONE
        current.typesContainer.visibility = View.GONE
        current.listContainer.visibility = View.GONE
        current.emptyContainer.visibility = View.VISIBLE
        current.icon.setImageResource(if (permitted) R.drawable.contacts_func else R.drawable.no_permissions_action_contacts)
        current.message.setText(R.string.no_duplicate_contacts_found)
    }

    override fun onBackPressed(): Boolean {
        if (currentCategory != 0) resetView() else viewModel.navigateBack(this)
        return true
    }

    /** Leaves the screen (ActionRunnable2 case 0). */
    fun navigateBack() {
        viewModel.navigateBack(this)
    }

    /** Next on the screen's result: the screen is left. */
    fun onNextClicked() {
        viewModel.navigateBack(this)
    }

    /** Next on the result panel of a run without the contacts permission. */
    fun onNextPressed() {
        DispatchAction2(this, 0).invoke()
    }

    /** A tap on the result panel around its button closes the panel. */
    fun onOverlayPressed() {
        binding?.resultPanel?.visibility = View.GONE
    }

    /** After a search, the kinds with their groups, ready to be merged. */
    fun showMergeReady() {
        resetView()
    }

    /** The result's native ad, when one is loaded and the user sees ads. */
    fun showNativeAdIfReady() {
        val ads = AdsManager.instance.a() as AdsManager
        if (ads.isAdFree() || !ads.isAdAvailable(AdFormat.NATIVE)) return
        AdTracker.instance.showAd(AdFormat.NATIVE, getMainActivity(), mapOf("feature" to "duplicate_contacts", "placement" to "result")) {}
    }

    /** The string, or "" once the fragment has left its activity. */
    fun getStringSafe(resId: Int): String = if (isAdded) getString(resId) else ""

    /** Merges one group, started from the merge progress (BindingProgressCallback). */
    class DeleteContactsCoroutine(
        private val fragment: DuplicateContactsFragment,
        private val model: ContactsListModel,
        private val resolver: android.content.ContentResolver,
        continuation: kotlin.coroutines.Continuation<*>?,
    ) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
        override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = unnamed.DeleteContactsCoroutine(fragment, model, resolver).run()
    }

    /** Hands the result to the main activity's ad flow (BindingUpdateTask), for a search or a merge [action]. */
    class ShowResultCoroutine(
        private val reference: WeakReference<DuplicateContactsFragment>,
        private val action: Int,
        private val fragment: DuplicateContactsFragment,
        continuation: kotlin.coroutines.Continuation<*>?,
    ) : (kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Unit>) -> Any? {
        override fun invoke(scope: kotlinx.coroutines.CoroutineScope, completion: kotlin.coroutines.Continuation<Unit>): Any? =
            suspend { unnamed.ShowResultCoroutine(reference, action, fragment).run() }.startCoroutineUninterceptedOrReturn(completion)
    }

    companion object {
        /** Read by the Java actions of this screen before they touch it. */
        const val ZERO_VALUE = 0
        const val STABLE_MARKER = 0
        const val INITIAL_STATE = 0
        const val DEFAULT_MODE = 0

        /** The four kinds' titles, in the order of their numbers (currentCategory 1-4). */
        @JvmField
        val KIND_TITLES = listOf(R.string.contacts_full_duplicates, R.string.duplicate_email_address_only, R.string.duplicate_telephone_numbers_only, R.string.duplicates_with_the_same_names)

        /** Stops the scan animation and hides it. */
        @JvmStatic
        fun removeLoadingAnimation(binding: DuplicateContactsBinding) {
            binding.animationView.cancelAnimation()
            binding.animationView.visibility = View.GONE
        }

        /** Fills the merge selector: how many groups are picked and, by [mode], what merging keeps. */
        @JvmStatic
        fun bindMergeSelector(count: Int, binding: DuplicateContactsBinding, fragment: DuplicateContactsFragment, groups: List<*>, mode: Int) {
            val names = groups.filterIsInstance<ContactsListModel>().joinToString(", ") { it.attribute }
            binding.contacts.title.text = "${fragment.getStringSafe(R.string.merge)}: $count ($names)"
            binding.contacts.mergeButton.isEnabled = mode == MergeSelectorDialog.MODE_MERGE && count > 0
        }
    }
}

/** Lets the scan animation's current loop end and stop there. */
fun LottieAnimationView.finishAnimation() {
    repeatCount = 0
}
