/*
 * Serializable container pairing a header table with a data table, both created empty, printed as
 * header=... data=... using each Hashtable's own text form.
 */
package json;

import java.io.Serializable;
import java.util.Hashtable;

import app.util.StringBuilders;

/*-- DATA CLASS / DATA PACKET --*/

public class Packet implements Serializable {
    public Hashtable header = new Hashtable();
    public Hashtable data = new Hashtable();

    @Override
    public String toString() {
        return StringBuilders.create("header=").append(header).append(" data=").append(data).toString();
    }
}
