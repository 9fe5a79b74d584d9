/*
 * Stand-in for the CustomerWeb application that the suites drive; the real server is not part of
 * this project and can't be had here. JDK only: start it with `java stubs/CustomerWeb.java`, and it
 * serves http://localhost:8080/CustomerWeb/ until stopped. It keeps the logon as manager, worker
 * or guest in a session cookie, lists customers, products and suppliers to manager and worker,
 * refuses them to guests, shows one record's details and logs out.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class CustomerWeb {

	record Kind(String title, String detailsTitle, String[] fields, String[][] rows) {
	}

	/** The records, by list path; the first field is the id that a selection sends. */
	static final Map<String, Kind> KINDS = Map.of(
			"customers", new Kind("Customers", "Customer Details:",
					new String[] { "id", "name", "address", "phone" }, new String[][] {
							{ "1", "Maria Anders", "Berlin Germany", "030-0074321" },
							{ "5", "Christina Berglund", "Lulea Sweden", "0921-12 34 65" },
							{ "19", "Ann Devon", "London UK", "(171) 555-0297" } }),
			"products", new Kind("Products", "Product Details:",
					new String[] { "id", "name", "supplier", "price" }, new String[][] {
							{ "1", "Chai", "Exotic Liquids", "18.00" },
							{ "11", "Queso Cabrales", "Cooperativa de Quesos 'Las Cabras'", "21.00" },
							{ "14", "Tofu", "Mayumi's", "23.25" } }),
			"suppliers", new Kind("Suppliers", "Supplier Details:",
					new String[] { "id", "name", "city", "country" }, new String[][] {
							{ "1", "Exotic Liquids", "London", "UK" },
							{ "4", "Tokyo Traders", "Tokyo", "Japan" },
							{ "6", "Mayumi's", "Osaka", "Japan" } }));

	static final List<String> ROLES = List.of("manager", "worker", "guest");
	static final String COOKIE = "CUSTOMERWEB_SESSION";
	static final Map<String, String> sessions = new ConcurrentHashMap<>();

	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
		server.createContext("/CustomerWeb/", CustomerWeb::handle);
		server.start();
		System.out.println("CustomerWeb stand-in at http://localhost:8080/CustomerWeb/");
	}

	static void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath().substring("/CustomerWeb/".length());
			Map<String, String> params = parameters(exchange);
			String token = sessionToken(exchange);
			String role = token == null ? null : sessions.get(token);
			boolean post = "POST".equals(exchange.getRequestMethod());
			Kind detailsOf = path.endsWith("/details") ? KINDS.get(path.substring(0, path.indexOf('/'))) : null;
			if (path.equals("logon") && post && ROLES.contains(params.get("role"))) {
				String newToken = UUID.randomUUID().toString();
				sessions.put(newToken, params.get("role"));
				exchange.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + newToken + "; Path=/CustomerWeb/; HttpOnly");
				redirect(exchange, "menu");
			} else if (path.equals("logout") && post) {
				if (token != null) {
					sessions.remove(token);
				}
				redirect(exchange, "./");
			} else if (path.isEmpty() || path.equals("logon")) {
				send(exchange, 200, page("Logon", logonForm()));
			} else if (role == null) {
				send(exchange, 403, page("Error", "<p>Please log on first.</p><p><a href=\"./\">Logon</a></p>"));
			} else if (path.equals("menu")) {
				send(exchange, 200, loggedOnPage("Menu", "<p>Logged on as " + role + ".</p><ul>"
						+ "<li><a id=\"listCustomers\" href=\"customers\">Customers</a></li>"
						+ "<li><a id=\"listProducts\" href=\"products\">Products</a></li>"
						+ "<li><a id=\"listSuppliers\" href=\"suppliers\">Suppliers</a></li></ul>"));
			} else if (path.equals("logout")) {
				send(exchange, 200, page("Logout", "<form method=\"post\" action=\"logout\"><p>Log out of CustomerWeb?</p>"
						+ "<input type=\"submit\" value=\"Logout\"></form>"));
			} else if (KINDS.containsKey(path)) {
				Kind kind = KINDS.get(path);
				send(exchange, 200, loggedOnPage(kind.title(), role.equals("guest")
						? "<p id=\"msg\">Permission refused for this operation</p>"
						: listForm(path, kind)));
			} else if (detailsOf != null && !role.equals("guest")) {
				String[] row = find(detailsOf, params.get("selection"));
				if (row == null) {
					send(exchange, 404, page("Error", "<p>No such record.</p><p><a href=\"../menu\">Menu</a></p>"));
				} else {
					send(exchange, 200, loggedOnPage(detailsOf.detailsTitle(), details(detailsOf, row)));
				}
			} else {
				send(exchange, 404, page("Error", "<p>No such page.</p><p><a href=\"/CustomerWeb/menu\">Menu</a></p>"));
			}
		} catch (RuntimeException e) {
			send(exchange, 500, page("Error", "<p>" + escape(String.valueOf(e.getMessage())) + "</p>"));
		}
	}

	static String logonForm() {
		StringBuilder form = new StringBuilder("<form method=\"post\" action=\"/CustomerWeb/logon\"><p>Log on as:</p>");
		for (String role : ROLES) {
			form.append("<p><input type=\"radio\" name=\"role\" id=\"").append(role).append("\" value=\"")
					.append(role).append("\"><label for=\"").append(role).append("\">").append(role).append("</label></p>");
		}
		return form.append("<input type=\"submit\" value=\"Logon\"></form>").toString();
	}

	static String listForm(String path, Kind kind) {
		StringBuilder form = new StringBuilder("<form method=\"get\" action=\"" + path + "/details\">"
				+ "<input type=\"submit\" value=\"Show details\"> <select id=\"selection\" name=\"selection\">");
		for (String[] row : kind.rows()) {
			form.append("<option value=\"").append(escape(row[0])).append("\">").append(escape(row[1])).append("</option>");
		}
		return form.append("</select></form>").toString();
	}

	static String details(Kind kind, String[] row) {
		StringBuilder table = new StringBuilder("<table>");
		for (int i = 0; i < kind.fields().length; i++) {
			table.append("<tr><th>").append(kind.fields()[i]).append("</th><td id=\"").append(kind.fields()[i])
					.append("\">").append(escape(row[i])).append("</td></tr>");
		}
		return table.append("</table>").toString();
	}

	static String[] find(Kind kind, String id) {
		for (String[] row : kind.rows()) {
			if (row[0].equals(id)) {
				return row;
			}
		}
		return null;
	}

	static String loggedOnPage(String title, String body) {
		return page(title, body + "<p><a id=\"logout\" href=\"/CustomerWeb/logout\">Logout</a></p>");
	}

	static String page(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
				+ escape(title) + "</h1>" + body + "</body></html>";
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
				.replace("'", "&#39;");
	}

	static Map<String, String> parameters(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> params = new HashMap<>();
		for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	static String sessionToken(HttpExchange exchange) {
		for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", List.of())) {
			for (String cookie : header.split(";")) {
				String[] pair = cookie.trim().split("=", 2);
				if (pair.length == 2 && pair[0].equals(COOKIE)) {
					return pair[1];
				}
			}
		}
		return null;
	}

	static void redirect(HttpExchange exchange, String location) throws IOException {
		exchange.getResponseHeaders().add("Location", location);
		exchange.sendResponseHeaders(303, -1);
		exchange.close();
	}

	static void send(HttpExchange exchange, int status, String html) throws IOException {
		byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
