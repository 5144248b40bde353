/*
 * Resource id and name pair mapped by Gson from the JSON keys ResourceID and ResourceName. Both
 * fields are marked @Expose.
 */
package app.ui;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResourceData {
    @Expose
    @SerializedName("ResourceID")
    public String resourceId;

    @Expose
    @SerializedName("ResourceName")
    public String resourceName;

    public ResourceData(String resId, String resName) {
        this.resourceId = resId;
        this.resourceName = resName;
    }
}
