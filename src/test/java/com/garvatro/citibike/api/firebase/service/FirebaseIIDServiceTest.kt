/*
 * Logs a member in and runs the instance-ID service's token refresh. It then reads
 * users/<memberId>/fir-instance-id-token once from the Firebase database and expects to find the
 * current instance-ID token.
 */
package com.garvatro.citibike.api.firebase.service

import com.garvatro.citibike.AppTestRunner
import com.garvatro.citibike.TestSupport
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.iid.FirebaseInstanceId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AppTestRunner::class)
class FirebaseIIDServiceTest {

    @Test
    fun tokenRefreshStoresTheTokenUnderTheMember() {
        TestSupport.logIn()
        val memberId = TestSupport.component.getUserPreferences().getMemberId()
        Robolectric.buildService(FirebaseIIDService::class.java).create().get().onTokenRefresh()
        val stored = FirebaseDatabase.getInstance().getReference("users/$memberId/fir-instance-id-token")
        var value: Any? = null
        // The assert comes right after this without waiting, so it sees the value only if
        // onDataChange has already run by then. If the read is cancelled, value stays null.
        stored.addListenerForSingleValueEvent(object : com.google.firebase.database.ValueEventListener {
            override fun onDataChange(snapshot: com.google.firebase.database.DataSnapshot) { value = snapshot.value }
            override fun onCancelled(error: com.google.firebase.database.DatabaseError) {}
        })
        assertEquals(FirebaseInstanceId.getInstance().token, value)
    }
}
