package app.agreement;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import kotlin.j0_2;

/**
 * When Gson performs "generic" deserialization, the parameterized type information (e.g.,
 * List<String>) is lost at runtime due to type erasure. To handle this, Gson provides a way to
 * capture the type information at runtime using a TypeToken. By creating a TypeToken instance for
 * List<String>, we can use it as the type argument when calling Gson methods like fromJson.
 */
@j0_2
public final class StringListTypeToken extends TypeToken<List<String>> {
}
