// Stand-in for the DK ad network's server (java stubs/com/calrelio/cooll/AppServer.java): GET
// /apps?type=T&page=P gives list T's total, then its page P (from 0) of ten names from
// stubs/catalog.txt, whose lines read "T name".
package com.calrelio.cooll;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public final class AppServer {
	public static HttpServer start() throws IOException {
		List<List<String>> lists = List.of(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
		for (String line : Files.readAllLines(Paths.get("stubs/catalog.txt"))) {
			lists.get(line.charAt(0) - '0').add(line.substring(2));
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
		server.createContext("/apps", exchange -> {
			String[] query = exchange.getRequestURI().getQuery().split("[=&]");
			List<String> list = lists.get(Integer.parseInt(query[1]));
			int from = Math.min(Integer.parseInt(query[3]) * 10, list.size());
			StringBuilder body = new StringBuilder().append(list.size());
			for (String name : list.subList(from, Math.min(from + 10, list.size()))) {
				body.append('\n').append(name);
			}
			byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start();
	}
}
