#!/usr/bin/env python3
"""Stand-in for the Lieu API that LieuController forwards /lieux to: it is not the real API.
Keeps the lieux in memory. Usage: python3 stubs/lieu_api.py [port] (8081 by default)."""
import json
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer

lieux = {}
next_id = 1


class Handler(BaseHTTPRequestHandler):
    def answer(self, status, body=None):
        data = json.dumps(body).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def lieu_id(self):
        """The id of /lieux/{id}, None for /lieux."""
        rest = self.path[len("/lieux"):].strip("/")
        return int(rest) if rest else None

    def body(self):
        return json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or b"{}")

    def do_GET(self):
        lieu_id = self.lieu_id()
        if lieu_id is None:
            self.answer(200, list(lieux.values()))
        elif lieu_id in lieux:
            self.answer(200, lieux[lieu_id])
        else:
            self.answer(404, {"error": "lieu inconnu"})

    def do_POST(self):
        global next_id
        lieu = self.body()
        lieu["id"] = next_id
        lieux[next_id] = lieu
        next_id += 1
        self.answer(200, lieu)

    def do_PUT(self):
        lieu_id = self.lieu_id()
        if lieu_id not in lieux:
            return self.answer(404, {"error": "lieu inconnu"})
        lieu = self.body()
        lieu["id"] = lieu_id
        lieux[lieu_id] = lieu
        self.answer(200, lieu)

    def do_DELETE(self):
        self.answer(200, lieux.pop(self.lieu_id(), None) is not None)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8081
    HTTPServer(("127.0.0.1", port), Handler).serve_forever()
