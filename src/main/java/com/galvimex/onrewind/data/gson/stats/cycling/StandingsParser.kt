/*
 * Picks the standings item type from the object's rankingType field, then hands the same JSON back
 * to Gson's context to deserialize it as that type.
 */
package com.galvimex.onrewind.data.gson.stats.cycling

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.galvimex.onrewind.data.models.stats.cycling.StandingsItemOnRewind
import com.galvimex.onrewind.data.models.stats.cycling.StandingsOnRewind
import java.lang.reflect.Type

class StandingsParser : JsonDeserializer<StandingsOnRewind<StandingsItemOnRewind>> {

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(json: JsonElement, type: Type?, context: JsonDeserializationContext): StandingsOnRewind<StandingsItemOnRewind> {
        return json.asJsonObject.getAsJsonPrimitive("rankingType").asString.let {
            // Only the exact value "team" selects the team item type; any other value falls back
            // to the default item type.
            val itemType = when (it) {
                "team" -> TeamStandingsItemType().type
                else -> StandingsItemType().type
            }
            // The cast is unchecked, so the items are not checked against StandingsItemOnRewind
            // here.
            context.deserialize<StandingsOnRewind<*>>(json, itemType) as StandingsOnRewind<StandingsItemOnRewind>
        }
    }
}
