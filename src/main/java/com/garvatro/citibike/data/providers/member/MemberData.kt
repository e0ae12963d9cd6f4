package com.garvatro.citibike.data.providers.member

import com.garvatro.citibike.api.model.Member
import com.garvatro.citibike.api.model.MemberAccountResponse

import rx.Observable

interface MemberData {
    val member: Member?

    fun fetchAndForget(force: Boolean)

    fun fetch(force: Boolean = false): Observable<MemberAccountResponse>
}
