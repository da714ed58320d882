package com.zenbevex.superapp.pro.presentation.fragments.trusted

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.app.App
import com.zenbevex.superapp.pro.presentation.fragments.junk.LoadTrustedList
import unnamed.BaseFragment2
import unnamed.DispatchCallable
import unnamed.SafeClickListener
import unnamed.TrustedImage
import unnamed.TrustedItemAdapter
import unnamed.TypedCallback

/**
 * The trusted items screen (Settings → Trusted list): the entries of prefs INTERNAL_PREFERENCES /
 * TRUSTED_LIST in a TrustedItemAdapter, or the empty state. A ResultMapper3 (ConsentCallbackAdapter)
 * builds it for the fragment host and hands it its arguments through BaseFragment2.params;
 * TypedCallback kind 0 passes it the observed selection state. A row's untrust takes the entry off
 * the stored list, so the tools' next scans find the app or file again.
 */
class TrustedFragment : BaseFragment2() {

    /** Whether the screen is in selection mode, as last observed. */
    var selectionEnabled = false
        private set

    private var adapter: TrustedItemAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_trusted, container, false)
        view.requireViewById<ImageView>(R.id.backBtn).setOnClickListener(SafeClickListener {
            // As in SettingsFragment: nothing left to pop finishes the activity.
            if (!onBackPressed() && !findNavController().popBackStack()) {
                requireActivity().finish()
            }
        })
        val prefs = requireContext().getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
        // Read as the junk scan reads it: an unreadable list counts as empty.
        val items: MutableList<TrustedImage> = LoadTrustedList(requireContext(), App.gson).run().toMutableList()
        val recycler = view.requireViewById<RecyclerView>(R.id.recycler)
        val emptyState = view.requireViewById<View>(R.id.emptyState)
        val showList = {
            recycler.isVisible = items.isNotEmpty()
            emptyState.isVisible = items.isEmpty()
        }
        val trusted = TrustedItemAdapter(items, TypedCallback(this, 0), { updateSelectionState(adapter?.actionMode == true) }, DispatchCallable(this, 2))
        // The adapter drops an untrusted entry from items; the stored list follows.
        trusted.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                prefs.edit().putString("TRUSTED_LIST", App.gson.toJson(items)).apply()
                showList()
            }
        })
        adapter = trusted
        recycler.layoutManager = LinearLayoutManager(requireContext())
        recycler.adapter = trusted
        showList()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBarTheme(true)
    }

    /** In selection mode, Back clears the selection first (untrust is blocked while it lasts). */
    override fun onBackPressed(): Boolean {
        if (!selectionEnabled) return super.onBackPressed()
        adapter?.setAllSelected(false)
        return true
    }

    fun updateSelectionState(enabled: Boolean) {
        selectionEnabled = enabled
    }

    /** Redraws the screen after its list's selection changed (DispatchCallable case 2, a long press in TrustedItemAdapter). */
    fun refresh() {
        view?.invalidate()
    }

    companion object {
        /** The value R8 reads to trigger the class's initialisation; it carries nothing. */
        @JvmField
        var stable = 0
    }
}
