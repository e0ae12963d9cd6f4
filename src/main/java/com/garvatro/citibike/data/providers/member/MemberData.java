package com.garvatro.citibike.data.providers.member;

import com.garvatro.citibike.api.model.Member;
import com.garvatro.citibike.api.model.MemberAccountResponse;

import rx.Observable;

public interface MemberData {
    /**
     * The member last saved, or null when none is stored.
     */
    Member getMember();

    void fetchAndForget(boolean force);

    Observable<MemberAccountResponse> fetch(boolean force);

    default Observable<MemberAccountResponse> fetch() {
        return fetch(false);
    }
}
