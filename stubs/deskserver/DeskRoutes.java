// Stand-in for the help center's Desk server (outside, not rebuilt): the paths of the portal's configuration, departments and tickets, answered from DeskServer's kept data.
package deskserver;

import com.google.gson.JsonObject;

import static deskserver.DeskServer.add;
import static deskserver.DeskServer.json;
import static deskserver.DeskServer.list;
import static deskserver.DeskServer.route;
import static deskserver.DeskServer.table;

final class DeskRoutes {
    static void install() {
        route("GET", "api/v1/asapConfig", request -> json(DeskServer.data.get("config")));
        route("GET", "api/v1/departments", request -> json(list(table("departments"))));
        route("POST", "api/v1/tickets", request -> {
            JsonObject ticket = add("tickets", request.body);
            ticket.addProperty("ticketNumber", ticket.get("id").getAsString());
            ticket.addProperty("status", "Open");
            ticket.addProperty("createdTime", String.valueOf(System.currentTimeMillis()));
            return json(ticket);
        });
        ChatRoutes.install();
    }
}
