package app.ui;

import e.b.b.c0.Expose;
import e.b.b.c0.SerializedName;

/**
 * The JSON keys ResourceID and ResourceName map onto these fields.
 */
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
