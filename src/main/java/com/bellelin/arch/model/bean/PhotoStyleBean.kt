/*
 * Holds a key string and a value string, both of which can be reassigned after construction.
 */
package com.bellelin.arch.model.bean

data class PhotoStyleBean(
    var key: String,
    var value: String
)
