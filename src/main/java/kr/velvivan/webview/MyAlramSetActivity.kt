/*
 * A settings screen whose two checkboxes mirror the push-sound and vibration preferences, stored
 * in PrefManager as the strings "true" or "false". onCreate copies the stored values onto the
 * boxes, and onCheckboxClicked writes each toggle back.
 */
package kr.velvivan.webview

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.CheckBox

import appcompat.CompatActivity as BaseActivity

class MyAlramSetActivity : BaseActivity() {
    var prefManager: PrefManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_myalraminfo)
        prefManager = PrefManager(baseContext)

        // Only the exact string "true" changes a box; any other value leaves the layout's default
        // state, so a box checked by default stays checked.
        val setting_vib = prefManager!!.getString("userset_push_vib")
        val setting_noti = prefManager!!.getString("userset_push_sound")
        val cb_noti = findViewById<CheckBox>(R.id.cb_noti)
        val cb_vip = findViewById<CheckBox>(R.id.cb_vib)
        if(setting_noti == "true" && !cb_noti.isChecked){cb_noti.setChecked(true)}
        if(setting_vib == "true" && !cb_vip.isChecked){cb_vip.setChecked(true)}
    }

    /**
     * Ignores views that are not CheckBoxes or that have other ids. It writes the same "true" and
     * "false" strings that onCreate compares against, and it needs prefManager to be set by
     * onCreate first.
     */
    fun onCheckboxClicked(view: View) {
        if (view is CheckBox) {
            val checked: Boolean = view.isChecked

            when (view.id) {
                R.id.cb_noti -> {
                    if (checked) {
                        prefManager!!.putString("userset_push_sound", "true")
                    } else {
                        prefManager!!.putString("userset_push_sound", "false")
                    }
                    Log.d("---", "check sound :: MYAlram : "+prefManager!!.getString("userset_push_sound"))
                }
                R.id.cb_vib -> {
                    if (checked) {
                        prefManager!!.putString("userset_push_vib", "true")
                    } else {
                        prefManager!!.putString("userset_push_vib", "false")
                    }
                    Log.d("---", "check vib :: MYAlram : "+prefManager!!.getString("userset_push_vib"))
                }
            }
        }
    }
}
