/*
 * Runs the profile editor end to end under Robolectric, with a logged-in member who opens the menu
 * and then the profile fragment. Each save is checked by reading the member back from the server
 * through the app's interactor. The test then drives the profile picture path: the camera chooser,
 * a picture written into the camera's output file, the crop activity, and the avatar file in app
 * storage. The main looper is idled after each click so that posted work and fragment transactions
 * run before the next assertion.
 */
package com.garvatro.citibike.ui.menu

import com.garvatro.citibike.AppTestRunner
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.content.ComponentName
import android.content.IntentFilter
import com.garvatro.citibike.R
import com.garvatro.citibike.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(AppTestRunner::class)
class ProfileFragmentTest {

    /**
     * Fetches the member from the server on every call, so assertions see saved state rather than
     * the fragment's fields; a missing body or member fails the test through the !! operators.
     */
    private fun member() = TestSupport.await(TestSupport.component.getMotivateLayerInteractor().getMemberAccount()).body()!!.member!!

    @Test
    fun editProfileSavesOnTheServerAndPictureBecomesTheAvatar() {
        TestSupport.logIn()
        val menu = openMenu()
        menu.findViewById<android.view.View>(R.id.button_edit_profile).performClick()
        ShadowLooper.idleMainLooper()
        // The edit button puts the profile fragment in the menu's container; the cast fails if
        // another fragment is there.
        val profile = menu.supportFragmentManager.findFragmentById(R.id.container) as ProfileFragment

        profile.email.setText("not-an-email")
        profile.saveButton.performClick()
        ShadowLooper.idleMainLooper()
        // An invalid email must block the save: the field carries the error, and the server's
        // first name stays at the logged-in member's "Ada".
        assertEquals(menu.getString(R.string.profile_email_invalid_msg), profile.email.error)
        assertEquals("Ada", member().firstName)

        // Restores the stored member's own email, so that only the name and phone differ from the
        // server copy.
        profile.email.setText(TestSupport.component.getUserPreferences().getMember()!!.email)
        profile.firstName.setText("Grace")
        profile.phone.setText("0412345678")
        profile.saveButton.performClick()
        val start = System.currentTimeMillis()
        // The save is asynchronous, so the loop idles the looper while the progress view is shown,
        // with a 10 second cap so that a stuck request ends in the assertions below rather than a
        // hang.
        while (profile.progress.isShown && System.currentTimeMillis() < start + 10_000) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        assertEquals("Grace", member().firstName)
        assertEquals("0412345678", member().phoneNumber)

        val cameraApp = ComponentName("camera", "camera.Camera")
        // Registers an activity that answers ACTION_IMAGE_CAPTURE with the default category, so
        // the picture click finds a camera to offer in its chooser.
        shadowOf(menu.packageManager).addActivityIfNotPresent(cameraApp)
        shadowOf(menu.packageManager).addIntentFilterForActivity(cameraApp, IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        profile.profilePictureImg.performClick()
        val chooser = shadowOf(menu).nextStartedActivityForResult.intent
        // The chooser wraps the camera intent in EXTRA_INTENT, and that intent's EXTRA_OUTPUT uri
        // must come from the app's file provider authority.
        val output = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("com.motivateco.melbournebikeshare.FileProvider", output.authority)
        // single() requires exactly one file in the pictures directory; the test writes a 40x20
        // PNG into it, as the camera would.
        val photo = menu.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.listFiles()!!.single()
        photo.outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(menu).receiveResult(chooser, Activity.RESULT_OK, null)
        // Walks the started activities until it finds the one for the crop screen and builds it
        // from that intent; first() throws if none was started.
        val crop = Robolectric.buildActivity(ProfilePictureActivity::class.java,
                generateSequence { shadowOf(menu).nextStartedActivity }.first { it.component?.className == ProfilePictureActivity::class.java.name })
                .setup().get()
        ShadowLooper.idleMainLooper()
        crop.findViewById<android.view.View>(R.id.rotate_fab).performClick()
        ShadowLooper.idleMainLooper()
        // One rotation of the 40x20 picture makes it 20 wide.
        assertEquals(20, crop.cropView.imageBitmap!!.width)
        crop.findViewById<android.view.View>(R.id.crop_fab).performClick()
        assertTrue(crop.isFinishing)
        val memberId = TestSupport.component.getUserPreferences().getMemberId()
        val avatar = BitmapFactory.decodeFile(menu.getFileStreamPath(ProfilePictureActivity.getMemberFileName(memberId)).path)
        // The crop writes a square avatar under the member's file name, 20x20 here, matching the
        // rotated picture's width.
        assertEquals(20 to 20, avatar.width to avatar.height)
    }
}
