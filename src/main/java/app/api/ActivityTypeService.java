package app.api;

import e.b.b.p;

import j.b_2;
import j.t.d_2;
import j.t.l;

/**
 * The annotation strings name the endpoint file and the keys "type" and "supervisor_id".
 */
public interface ActivityTypeService {
    @d_2
    @l("get_all_activity_type.php")
    b_2<p> getActivityTypes(
            @j.t.b_2("type") String type,
            @j.t.b_2("supervisor_id") String supervisorId
    );
}
