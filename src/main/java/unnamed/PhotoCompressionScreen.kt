package unnamed

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.app.App
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The photo compression screen: the auto scan lists the pictures worth compressing, the user adds
 * more from the system picker, picks them on the grid and compresses them, next to the originals
 * or in their place. An unpaid user compresses up to 10 pictures a day.
 */
class PhotoCompressionFragment : BaseFragment2() {
    override val screenType: ScreenType = ScreenType.PHOTO_COMPRESSION

    @JvmField
    var binding: FragmentImageCompressionBinding? = null
    lateinit var viewModel: ImageCompressionViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    var imageAdapter: GalleryAdapter? = null
    @JvmField
    var replaceOriginals = false
    @JvmField
    var dailyCompressionCount = 0
    var isScanStarted = false

    private val pickImages = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        if (uris.isNotEmpty()) addFromGallery(uris)
    }

    override fun onInitViews() {
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)[ImageCompressionViewModel::class.java]
    }

    override fun onAttachHook() {
        (requireActivity().application as App).appComponent.inject(this@PhotoCompressionFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_image_compression, container, false)
        binding = FragmentImageCompressionBinding.bind(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val current = binding ?: return
        dailyCompressionCount = CompressionLimits.usedToday(getSafeContext(), CompressionLimits.IMAGE_KEY)
        current.backBtn.setOnClickListener(SafeClickListener { onBackPressed() })
        current.addFromGallery.setOnClickListener(SafeClickListener { pickImages.launch("image/*") })
        current.replaceOriginals.setOnCheckedChangeListener { _, checked -> replaceOriginals = checked }
        current.actionBtn.setOnClickListener(SafeClickListener { compressSelected() })
        current.imageList.layoutManager = GridLayoutManager(getSafeContext(), 3)
        viewModel.imagesData.observe(viewLifecycleOwner) { showImages(it) }
        viewModel.hasPermissionData.observe(viewLifecycleOwner) { updateUi() }
        viewModel.selectedCountData.observe(viewLifecycleOwner) { updateUi() }
        viewModel.isCompressingData.observe(viewLifecycleOwner) { updateUi() }
        if (!isScanStarted) startScan()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        imageAdapter = null
    }

    /** The auto scan, once storage access is granted. */
    fun startScan() {
        if (!viewModel.hasStoragePermission()) {
            requestStoragePermission { startScan() }
            return
        }
        isScanStarted = true
        viewModel.startScan(getSafeContext().applicationContext)
    }

    private fun addFromGallery(uris: List<Uri>) {
        val context = getSafeContext()
        viewLifecycleOwner.lifecycleScope.launch {
            val result = AddImagesFromGallery(uris, viewModel, context.applicationContext).addImages()
            if (!isAdded) return@launch
            val message = if (result.addedCount > 0 && result.skippedCount > 0) {
                getString(R.string.image_compression_gallery_selection_added_with_skipped, result.addedCount, result.skippedCount)
            } else if (result.addedCount > 0) {
                getString(R.string.image_compression_gallery_selection_added, result.addedCount)
            } else {
                getString(R.string.image_compression_gallery_selection_failed)
            }
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun showImages(images: List<ImageInfo2>) {
        val current = binding ?: return
        val items = ArrayList<GalleryItem?>(images.map { GalleryItem(it.path, it.isSelected) })
        val adapter = GalleryAdapter(items, { updateUi() }) { path, root ->
            root.setOnClickListener(SafeClickListener { toggle(path) })
        }
        imageAdapter = adapter
        current.imageList.adapter = adapter
        updateUi()
    }

    private fun toggle(path: String) {
        val image = viewModel.images.value.orEmpty().firstOrNull { it.path == path } ?: return
        image.isSelected = !image.isSelected
        viewModel.updateStats()
        val position = viewModel.images.value.orEmpty().indexOf(image)
        imageAdapter?.let {
            it.items[position]?.isSelected = image.isSelected
            it.notifyItemChanged(position, GalleryAdapter.PAYLOAD_SELECTION_CHANGED)
        }
    }

    /** Compresses the picked pictures; an unpaid user past the day's 10 gets the paywall instead. */
    fun compressSelected() {
        val selected = viewModel.selectedImages
        if (selected.isEmpty() || viewModel.isCompressingData.value == true) return
        if (!App.isPremium()) {
            if (dailyCompressionCount >= CompressionLimits.DAILY_FREE) {
                getMainActivity()?.navigate(NavigationCommand(PaywallDestination(emptyMap()), false))
                return
            }
            dailyCompressionCount = minOf(dailyCompressionCount + selected.size, CompressionLimits.DAILY_FREE)
            CompressionLimits.store(getSafeContext(), CompressionLimits.IMAGE_KEY, dailyCompressionCount)
        }
        viewModel.compressSelected(replaceOriginals)
    }

    fun updateUi() {
        val current = binding ?: return
        val context: Context = current.root.context
        val scanned = viewModel.hasPermissionData.value == true
        val compressing = viewModel.isCompressingData.value == true
        current.loadingView.visibility = if (scanned && !compressing) View.GONE else View.VISIBLE
        val total = viewModel.totalCountData.value ?: 0
        val result = viewModel.lastBatchResult
        current.summaryText.text = when {
            result.compressedCount > 0 && !compressing ->
                context.getString(R.string.compression_result, result.compressedCount, Formatter.formatShortFileSize(context, result.savedBytes))
            scanned && total == 0 -> context.getString(R.string.compression_nothing_found)
            else -> context.getString(
                R.string.compression_selected,
                viewModel.selectedCountData.value ?: 0,
                total,
                Formatter.formatShortFileSize(context, viewModel.selectedBytesData.value ?: 0L)
            )
        }
        current.actionBtn.isEnabled = !compressing && (viewModel.selectedCountData.value ?: 0) > 0
    }

    override fun onBackPressed(): Boolean {
        NavigationViewModel.navigateBack(viewModel)
        return true
    }
}
