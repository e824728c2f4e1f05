/*
 * Holds a success flag, with no serialized-name annotation on it.
 */
package com.lorratro.lorratro.model.dataclass.login

data class PasswordRequestSuccess(
    val success:Boolean
)
