/*
 * A cycling team, as its id and its name, both non-null.
 */
package com.galvimex.onrewind.domain.entity.stats.cycling

class Team(val id: String, val name: String)
