/*
 * Contact identified by user id and name, with an optional photo URL.
 */
package com.lanrora.data.model

data class SharedContact(val userId: Long, val name: String, val photoUrl: String? = null)
