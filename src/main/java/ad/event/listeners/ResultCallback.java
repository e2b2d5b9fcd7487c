/*
 * Implements the l_2.b_2 callback by forwarding each item and string to a static helper chosen by
 * classId: 0 calls f2_2.a and 1 calls n2_2.b. The owner, data and float value fixed at
 * construction go along with them. The item is cast to j2_2 or r2_2 to suit that helper, so an
 * item of another o_2 type makes the cast throw ClassCastException.
 */
package ad.event.listeners;

import com.my.target.f2_2;
import com.my.target.j2_2;
import com.my.target.m4_2;
import com.my.target.n2_2;
import com.my.target.o_2;
import com.my.target.r2_2;

public final class ResultCallback implements com.my.target.l_2.b_2 {
    public final int classId;
    public final Object owner;
    public final m4_2 data;
    public final float value;

    public ResultCallback(f2_2 owner, m4_2 data, float value) {
        this.classId = 0;
        this.owner = owner;
        this.data = data;
        this.value = value;
    }

    public ResultCallback(n2_2 owner, m4_2 data, float value) {
        this.classId = 1;
        this.owner = owner;
        this.data = data;
        this.value = value;
    }

    @Override // com.my.target.l_2.b_2
    public final void a(o_2 item, String str) {
        switch(this.classId) {
            case 0:
                f2_2.a((f2_2) this.owner, this.data, this.value, (j2_2) item, str);
                break;
            default:
                n2_2.b((n2_2) this.owner, this.data, this.value, (r2_2) item, str);
                break;
        }
    }
}
