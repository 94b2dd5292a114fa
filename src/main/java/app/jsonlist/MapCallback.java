package app.jsonlist;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A receiver of a JSON playlist's block as a map; b is the name the parser calls it by. */
public interface MapCallback extends Function1<Map, Unit> {
    default Unit b(Map map) {
        return invoke(map);
    }
}
