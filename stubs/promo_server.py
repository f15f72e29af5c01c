#!/usr/bin/env python3
"""Stand-in for the promotion (ad) service that the app's promoted-apps part talks to.

Not the real service: it serves the apps listed in apps.txt beside it (a package and a name,
tab-separated, one app a line) to any app that asks, the icon in icons/ for each, and prints
each click that it is told of.

  GET  /packages?app=PKG     the promoted package names, one a line
  GET  /names?app=PKG        their display names, in the same order
  GET  /icon/PACKAGE.png     that app's icon
  POST /click                form fields clicked, app and type

Usage: python3 stubs/promo_server.py [port]    (on 127.0.0.1; port 47321 by default)
"""
import os
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))


def apps():
    with open(os.path.join(HERE, "apps.txt"), encoding="utf-8") as f:
        return [line.rstrip("\n").split("\t", 1) for line in f if line.strip()]


class Handler(BaseHTTPRequestHandler):
    def send(self, body, kind):
        self.send_response(200)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        path = urlparse(self.path).path
        if path in ("/packages", "/names"):
            column = 0 if path == "/packages" else 1
            self.send("".join(app[column] + "\n" for app in apps()).encode("utf-8"), "text/plain; charset=utf-8")
        elif path.startswith("/icon/") and path[len("/icon/"):-len(".png")] in [app[0] for app in apps()]:
            with open(os.path.join(HERE, "icons", os.path.basename(path)), "rb") as f:
                self.send(f.read(), "image/png")
        else:
            self.send_error(404)

    def do_POST(self):
        if urlparse(self.path).path != "/click":
            self.send_error(404)
            return
        form = parse_qs(self.rfile.read(int(self.headers.get("Content-Length", 0))).decode("utf-8"))
        print("click: %s tapped in %s (%s)" % (form.get("clicked", ["?"])[0], form.get("app", ["?"])[0],
                                               form.get("type", ["?"])[0]), flush=True)
        self.send(b"ok\n", "text/plain")


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 47321
    print("promotion stand-in on http://127.0.0.1:%d/" % port, flush=True)
    HTTPServer(("127.0.0.1", port), Handler).serve_forever()
