/*
 * Two-value enum whose declaration order gives Male ordinal 0 and Female 1.
 */
package com.lorratro.lorratro.model.dataclass

enum class Gender {
    Male, Female;
}
