/*
 * The linked card number is read from the current member on every access, and it is null when
 * member is null.
 */
package com.garvatro.citibike.ui.transitcard

import com.garvatro.citibike.data.providers.member.MemberData

class TransitCardModel(val memberData: MemberData) : TransitCardMVP.Model {

    override val transitCardNumber: String?
        get() = memberData.member?.getCurrentTransitCardNumber()
}
