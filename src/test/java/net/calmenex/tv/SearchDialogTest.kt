/*
 * Checks the search dialog opened from MainActivity's search button, with Stubs serving the
 * playlist named by playlistSourceUrl. openSearch waits until the channel grid has items, so the
 * dialog filters a loaded playlist. search types text, waits for the result count to drop and lays
 * the list out at 1920×1080 so its rows can be read. openFirst clicks the top row and maps the
 * PlayerActivity intent's PlayData back to category and channel names through Playlist.cached.
 */
package net.calmenex.tv

import android.os.Looper
import android.view.View
import dialog.SearchDialogFragment
import net.calmenex.tv.extra.PlaylistHelper
import net.calmenex.tv.extra.Preferences
import net.calmenex.tv.model.Channel
import net.calmenex.tv.model.Favorites
import net.calmenex.tv.model.PlayData
import net.calmenex.tv.model.Playlist
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchDialogTest {
    @Before
    fun setUp() {
        Stubs.start()
        Preferences().playlistSourceUrl = "http://playlist.test/live.m3u"
    }

    @After
    fun tearDown() = Stubs.stop()

    private fun openSearch(): SearchDialogFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Without this wait, the dialog could open before the playlist has loaded and have nothing
        // to filter.
        waitUntil("the channel grid") { (activity.binding.channelsGrid.adapter?.itemCount ?: 0) > 0 }
        activity.binding.searchButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<SearchDialogFragment>().single()
    }

    /** Types [text] and returns the names the result list then shows. */
    private fun SearchDialogFragment.search(text: String): List<String> {
        val list = binding!!.recyclerView
        val all = list.adapter!!.itemCount
        binding!!.input.setText(text)
        // Waits for fewer results than before typing, so the text must match fewer than all
        // entries.
        waitUntil("the filter") { list.adapter!!.itemCount < all }
        // Measured and laid out by hand so its rows become child views that screenText and
        // getChildAt can reach.
        list.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1920, 1080)
        return screenText(list)
    }

    /** Clicks the first result and returns "category/channel" of what the player is sent to. */
    private fun SearchDialogFragment.openFirst(): String {
        binding!!.recyclerView.getChildAt(0).performClick()
        // The row's click is recorded as an activity started from the application, where it is
        // read back.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, intent.component?.className)
        val at = intent.getParcelableExtra<PlayData>("PLAYER_PARCELABLE")!!
        // Resolving through Playlist.cached checks that the indices point at the intended entry,
        // not just at one with the same name.
        val category = Playlist.cached.categories[at.groupPosition]
        return "${category.name}/${category.channels!![at.channelPosition].name}"
    }

    @Test
    fun searchShowsTheMatchingChannelsAndOpensOne() {
        val search = openSearch()
        // Results stay hidden until something is typed.
        assertEquals(View.GONE, search.binding!!.recyclerView.visibility)
        assertEquals(listOf("Warta Malam"), search.search("warta"))
        assertEquals(View.VISIBLE, search.binding!!.recyclerView.visibility)
        assertEquals("Berita/Warta Malam", search.openFirst())
        // The dialog's button closes it, leaving the fragment no longer added.
        search.binding!!.button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(search.isAdded)
    }

    @Test
    fun filterIgnoresCaseLeavesOutFavouritesAndResetHidesTheResults() {
        // Favourites written before the screen opens become category 0 of the cached playlist.
        PlaylistHelper().writeFavorites(Favorites(arrayListOf(Channel("Kabar Pagi", "", "http://stream.test/kabar/index.m3u8"))))
        val search = openSearch()
        val b = search.binding!!
        assertEquals("Favorit", Playlist.cached.categories[0].name)
        // Kabar Pagi is also in the favourites category at index 0: it must be found once, and
        // open from its own category.
        assertEquals(listOf("Kabar Pagi"), search.search("KABAR"))
        assertEquals("Berita/Kabar Pagi", search.openFirst())
        assertEquals(View.VISIBLE, b.resetIcon.visibility)

        // Reset clears the input and hides both the results and the reset icon itself.
        b.resetIcon.performClick()
        assertEquals("", b.input.text.toString())
        assertEquals(View.GONE, b.recyclerView.visibility)
        assertEquals(View.GONE, b.resetIcon.visibility)
    }
}
