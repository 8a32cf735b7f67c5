"""Stand-in for the app's panel server (reels/panel), which can't be had here: answers wallet_history from
DATA_FILE's rows of the posted fb_id and serves upload/ beside DATA_FILE. Usage and data format: README.md."""
import json, os, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

data_file = sys.argv[1]
upload = os.path.join(os.path.dirname(os.path.abspath(data_file)), "upload")


class Panel(BaseHTTPRequestHandler):
    def answer(self, body):
        self.send_response(200)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_POST(self):
        if not self.path.endswith("/api/user/wallet_history"):
            return self.send_error(404)
        fb_id = parse_qs(self.rfile.read(int(self.headers["Content-Length"])).decode()).get("fb_id", [""])[0]
        with open(data_file) as f:
            user = json.load(f).get(fb_id)
        if user is None:
            reply = {"code": "201", "message": "No wallet history for " + fb_id}
        else:
            reply = {"code": "200", "message": "Wallet history of " + fb_id, **{k: user[k] for k in ("redeem", "video", "gift")}}
        self.answer(json.dumps(reply).encode())

    def do_GET(self):
        path = os.path.join(upload, os.path.basename(self.path.partition("/upload/")[2]))
        if "/upload/" not in self.path or not os.path.isfile(path):
            return self.send_error(404)
        with open(path, "rb") as f:
            self.answer(f.read())


server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[2])), Panel)
print(server.server_address[1], flush=True)
server.serve_forever()
