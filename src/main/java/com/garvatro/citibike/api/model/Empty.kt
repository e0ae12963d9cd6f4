/*
 * An empty class with no members.
 */
package com.garvatro.citibike.api.model

class Empty
