package app.agreement;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import kotlin.j0_2;

/**
 * @see StringListTypeToken
 */
@j0_2
public final class StringListTypeReference extends TypeToken<List<String>> {
}
