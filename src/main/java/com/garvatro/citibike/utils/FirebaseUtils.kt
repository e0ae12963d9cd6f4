/*
 * Adapts Firebase callbacks to RxJava 1 observables that emit one value and then complete, or fail
 * with an error. Each subscription registers its own listener, so subscribing twice attaches two.
 */
package com.garvatro.citibike.utils

import com.google.android.gms.tasks.Task
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import rx.Observable

object FirebaseUtils {

    /**
     * Emits true and then completes when the task succeeds; when it fails, its exception goes to
     * onError.
     */
    fun observableForFetchConfig(task: Task<Void>): Observable<Boolean> {
        return Observable.unsafeCreate(
                { s ->
                    task.addOnSuccessListener {
                        s.onNext(true)
                        s.onCompleted()
                    }.addOnFailureListener(
                            {
                                s.onError(it)
                            })
                }
        )
    }

    fun observableForSingleValueEvent(query: Query): Observable<DataSnapshot> {
        return Observable.unsafeCreate(
                { s ->
                    query.addListenerForSingleValueEvent(object : ValueEventListener {
                        override fun onDataChange(dataSnapshot: DataSnapshot) {
                            s.onNext(dataSnapshot)
                            s.onCompleted()
                        }

                        override fun onCancelled(databaseError: DatabaseError) {
                            // Only the error message is carried into the Throwable; the
                            // DatabaseError's code and details are dropped.
                            s.onError(Throwable(databaseError.message))
                        }
                    })
                }
        )
    }
}
