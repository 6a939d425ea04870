/*
 * Searches channels from the cached playlist in a full-screen dialog. It flattens every category
 * except a leading favourites category into two parallel lists. One list holds the channels, and
 * the other holds a PlayData of category index and channel index for each channel, so a result can
 * be traced back to its place in the playlist. Each text change filters the adapter and shows the
 * results list and reset icon only while the input is not empty. The binding exists only between
 * onCreateView and onDestroyView.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager

import app.channel.ui.SearchAdapter
import app.databinding.SearchBinding

import androidx.appcompat.app.AppCompatDialog

import util.FavoritesHelper

import net.calmenex.tv.R
import net.calmenex.tv.model.Channel
import net.calmenex.tv.model.PlayData
import net.calmenex.tv.model.Playlist

class SearchDialogFragment : DialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. The !! uses inside the listeners
     * depend on them firing while the view exists.
     */
    @JvmField var binding: SearchBinding? = null
    private lateinit var searchAdapter: SearchAdapter

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AppCompatDialog(activity, R.style.SettingsDialogThemeOverlay).apply {
            setTitle(R.string.search_channel)
            // Tapping outside does not close the dialog, so the close button is the on-screen way
            // out.
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SearchBinding.inflate(inflater, container, false)
        val root: View = binding!!.root

        // Inisialisasi Adapter
        val allChannels = ArrayList<Channel>()
        // Both lists are appended together, so entry k of playDataMap always describes entry k of
        // allChannels.
        val playDataMap = ArrayList<PlayData>()
        val cachedPlaylist = Playlist.cached

        for (i in cachedPlaylist.categories.indices) {
            val category = cachedPlaylist.categories[i]
            // Filter Favorites dari Global Search
            if (i == 0 && FavoritesHelper.isFavoritesCategory(category)) continue

            // A category whose channel list is null adds nothing.
            category.channels?.let { channels ->
                for (j in channels.indices) {
                     allChannels.add(channels[j])
                     playDataMap.add(PlayData(i, j))
                }
            }
        }
        
        searchAdapter = SearchAdapter(allChannels, playDataMap)
        binding!!.setAdapter(searchAdapter)
        
        // Setup GridLayoutManager dinamis
        val columnCount = (resources.displayMetrics.widthPixels / resources.displayMetrics.density / 150 + 0.5).toInt()
        binding!!.recyclerView.layoutManager = GridLayoutManager(context, columnCount)

        binding!!.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                SearchAdapter.Filter(searchAdapter).filter(s)
                // An empty query hides the results, so clearing the input also removes the last
                // results from view.
                binding!!.recyclerView.visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE
                binding!!.resetIcon.visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE
            }
        })

        binding!!.resetIcon.setOnClickListener { view ->
            binding!!.input.setText("")
            binding!!.resetIcon.visibility = View.GONE
            binding!!.input.requestFocus()
        }

        binding!!.button.setOnClickListener { btn ->
            dismiss()
        }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()

        val dialog = dialog
        if (dialog != null) {
            // Runs in onStart, once the dialog window exists, and stretches it to fill the screen
            // over the theme's size. The !! throws if the dialog has no window.
            dialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }
}
