package com.garvatro.citibike.api.model

/**
 * No caller sets any member detail, so it is sent as {}.
 */
class GetDiscountMember
