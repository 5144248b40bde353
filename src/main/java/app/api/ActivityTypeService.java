/*
 * Retrofit interface for one form-encoded POST to get_all_activity_type.php that sends a type and
 * a supervisor id and parses the response body as a Gson JsonObject.
 */
package app.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ActivityTypeService {
    @FormUrlEncoded
    @POST("get_all_activity_type.php")
    Call<JsonObject> getActivityTypes(
            @Field("type") String type,
            @Field("supervisor_id") String supervisorId
    );
}
