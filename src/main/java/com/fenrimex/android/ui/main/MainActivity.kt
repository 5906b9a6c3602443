/*
 * Hosts a six-page pager whose tabs get custom icon-and-title views and asks for fine and coarse
 * location permission while the layout is set up. Other components drive navigation through public
 * methods that switch pages or launch separate screens. Permission results go to a
 * PermissionsResultCallback built with this activity. Map actions pass through mapActionHandler,
 * which does nothing until someone replaces it.
 */
package com.fenrimex.android.ui.main

import android.Manifest
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import analytics.model.NavPosition
import app.binding.TabPagerBinding
import app.extensions.startActivity
import app.main.MainPagerAdapter
import app.main.PermissionsResultCallback
import app.main.TabPage
import app.main.TabSelectedListener
import app.models.TabItem
import app.viewbinding.viewBindingForActivity
import com.fenrimex.android.R
import com.fenrimex.android.ui.garage.GarageActivity
import com.fenrimex.android.ui.setting.tutorial.TutorialActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    val binding by viewBindingForActivity(TabPagerBinding::inflate)
    private val viewModel: MainViewModel by viewModels()
    private lateinit var adapterMainPager: MainPagerAdapter
    /**
     * Entry i dresses tab i in initLayout, so this order must follow the pager's page order.
     */
    private var tabs = arrayOf(
        TabItem(R.drawable.selector_tab_key, R.string.tab_key),
        TabItem(R.drawable.selector_tab_status, R.string.tab_status),
        TabItem(R.drawable.selector_tab_service, R.string.tab_service),
        TabItem(R.drawable.selector_tab_share, R.string.tab_share),
        TabItem(R.drawable.selector_tab_map, R.string.tab_map),
        TabItem(R.drawable.selector_tab_setting, R.string.tab_setting)
    )
    /**
     * Starts as false, so observers see "not granted" before any permission result arrives.
     */
    val locationPermissionGranted: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)

    /**
     * The default lambda ignores its argument, so showMapTab's index is dropped until a handler is
     * assigned.
     */
    var mapActionHandler: (Int) -> Unit = {}
    /**
     * registerForActivityResult must run before the activity reaches STARTED, which is why this is
     * a property initializer and not called inside initLayout.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        PermissionsResultCallback(this@MainActivity)
    )

    override fun getAdContainer(): FrameLayout? = null

    override fun initLayout() {
        setEdgeToEdgeMode()
        permissionLauncher.launch(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        )

        adapterMainPager = MainPagerAdapter(supportFragmentManager)
        binding.pager.adapter = adapterMainPager
        // A limit of 6 on each side of the current page keeps all six pages' fragments alive.
        binding.pager.offscreenPageLimit = 6
        // This builds the tabs from the adapter, so it must come before the loop below fetches
        // them with getTabAt.
        binding.tabLayout.setupWithViewPager(binding.pager, false)

        val v: View? = binding.tabLayout.getTabAt(0)?.customView
        v?.isActivated = true

        // Tab customize
        for (i in 0 until 6) {
            // With a null parent, the layout params on item_tab's root view are not applied.
            val view: View = LayoutInflater.from(this).inflate(R.layout.item_tab, null)
            view.findViewById<ImageView>(R.id.imgTab).setImageResource(tabs[i].iconResource)
            view.findViewById<TextView>(R.id.tvTitle).text = getString(tabs[i].titleResource)
            val tab = binding.tabLayout.getTabAt(i)
            // getTabAt returns null when the adapter has fewer than i+1 pages, so that tab is
            // skipped.
            if (tab != null) {
                tab.customView = view
            }
        }

        binding.tabLayout.addOnTabSelectedListener(TabSelectedListener(this))
    }

    fun showMapTab(i: Int) {
        // The page switch comes first so the map page is current when the handler runs.
        binding.pager.currentItem = TabPage.MAP.ordinal
        // The index given is passed to the map tab's handler, which it sets once it is shown.
        mapActionHandler.invoke(i)
    }

    /** Shows the tab of [position]; the garage is a screen of its own. */
    fun selectTab(position: NavPosition) {
        // GARAGE launches its own activity and leaves the current page unchanged; every other case
        // only moves the pager.
        when (position) {
            NavPosition.GARAGE -> startActivity(GarageActivity::class.java)
            NavPosition.HOME -> binding.pager.currentItem = TabPage.KEY.ordinal
            NavPosition.STATUS -> binding.pager.currentItem = TabPage.STATUS.ordinal
            NavPosition.MAINTENANCE -> binding.pager.currentItem = TabPage.SERVICE.ordinal
            NavPosition.SHARE -> binding.pager.currentItem = TabPage.SHARE.ordinal
            NavPosition.MAP -> binding.pager.currentItem = TabPage.MAP.ordinal
        }
    }

    /** Opens the tutorials. */
    fun open() = startActivity(TutorialActivity::class.java)
}
