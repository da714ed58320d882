package unnamed

import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenbevex.superapp.pro.R

/** A free-space screen: its text tells how much of the storage can be freed (FragmentBinder kind 0 writes it). */
open class BaseBindingFragment : Fragment() {
    @JvmField var binding: FreeSpaceBinding? = null
    @JvmField var viewModel: CleanupViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[CleanupViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_free_space, container, false)
        binding = FreeSpaceBinding(root)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val instanceTag = 0
    }
}

/** The views of the free-space screen (layout fragment_free_space). */
class FreeSpaceBinding(@JvmField val view: View) {
    @JvmField val freeableText: TextView = view.requireViewById(R.id.freeableText)
}

/** The free-space screen's model: the storage's total bytes, which the freeable text is measured against. */
class CleanupViewModel : ViewModel() {
    @JvmField val totalBytes = MutableLiveData(StatFs(Environment.getDataDirectory().path).totalBytes)
}

/** An entry labelled by its category; FragmentBinder kind 1 reads the label's string. */
class LabeledEntry(@JvmField val descriptor: SystemDefaults)
