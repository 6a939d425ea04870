/*
 * Inflates the about layout through its view binding and returns the root, attaching no listeners
 * and keeping no reference to the binding.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import app.databinding.AboutBinding

/**
 * Tampilkan info tentang aplikasi ini.
 */
class AboutFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = AboutBinding.inflate(inflater, container, false)
        return binding.root
    }
}
