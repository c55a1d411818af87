#!/usr/bin/env python3
"""Stand-in for the app maker's API (https://services.forecast.example/app/), which cannot be had.

Serves the endpoints that com.obvavia.datoskit calls (forecast, current conditions, day summary,
search, warnings, air quality, news, videos, the per-locality hub, the home feed and ski data) and
the consent module's vendor list from the JSON files under data/, in the shapes the app's models
parse, for a few localities.

Run:   python3 stubs/api-server/server.py [port]        (default port 8765, on 127.0.0.1)
App:   java system property  datoskit.baseUrl=http://127.0.0.1:8765/app/

Forms sent to the maker's servers (POST) are received here too: the support form
(support/, multipart) and the weather-symbol report (usr/v1/wfeedback/, JSON), and the negative-rating
form (GET vneg/?..., fields in the query). Each one is printed to the server's output and kept;
GET received.json lists what was received, oldest first.

Templates in the data files, worked out at each request so the times are current:
  "$now", "$now+30m", "$now-2h"      epoch milliseconds from now (m, h or d)
  "$day", "$day+24h"                  start of the current day of a "$repeat" (0 = today) in the
                                      locality's timezone (the nearest "timezone" key), plus hours
  "$hour"                             "$day" plus the offset of the current hour of a "$repeat"
  {"$repeat": 6, "as": "day", "item": ...}              a list of 6 items, day 0..5
  {"$repeat": 8, "as": "hour", "step": 3, "item": ...}  a list of 8 items, hours 0, 3, ... 21
  {"$cycle": [a, b, c]}               a, b, c ... by the index of the innermost "$repeat"
  "$include:name"                     the content of data/fragments/name.json
  "$app/img/..."                      this server's /app/ address as the request reached it
                                      (the app's datoskit.baseUrl), plus the rest
Images: GET img/... (.png or .jpg) answers data/img/ of that name when there is one (a warning's
picture, aviso.png), else data/img/noticia.png (a news photo); other images answer 404 (news 1003's
photo, .webp, is one: a photo that cannot be had).
"""
import json
import os
from email.parser import BytesParser
from email.policy import HTTP
import re
import sys
import time
from datetime import datetime, timedelta, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, unquote_plus, urlparse

try:
    from zoneinfo import ZoneInfo
except ImportError:  # Python < 3.9
    ZoneInfo = None

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")

# request path under /app/ -> data file; {names} come from the path
ROUTES = [
    (r"forecast/v4/(?P<uid>[^/]+)\.json", "forecast/{uid}.json"),
    (r"weather/mixed/v4/(?P<uid>[^/]+)\.json", "current/{uid}.json"),
    (r"forecast/summary/v4/(?P<uid>[^/]+)\.json", "summary/{uid}.json"),
    (r"aq/(?:forecast|nowcast|hibrido)/v4/[^/]+/(?P<uid>[^/]+)\.json", "aq/{uid}.json"),
    (r"hub/v4/(?P<uid>[^/]+)\.json", "hub/{uid}.json"),
    (r"home/v4/(?P<country>\d+)/[^/]+\.json", "home/{country}.json"),
    (r"ski/resort/v4/(?P<id>[^/]+)\.json", "ski/resort-{id}.json"),
    (r"ski/summary/v4/(?P<uid>[^/]+)\.json", "ski/summary-{uid}.json"),
    (r"search/news/v4/last/.*", "news/last.json"),
    # France (20) has no videos: the videos list's empty state
    (r"videos/v4/trending/last/20/.*", "videos/trending-last-empty.json"),
    (r"videos/v4/(?P<kind>forecast|trending/last|trending/featured)/.*", "videos/{kind}.json"),
    # loc/count/?l={uid}&d={day}, loc/count/{lang}/{uid}&d={day}, loc/translate/{lang}/{uid}, loc/{lang}/{uid}
    (r"warnings/v4/loc/count/(?:[^/]+/)?(?P<uid>[^/&]*)(?:&.*)?", "warnings/count-{uid}.json"),
    (r"warnings/v4/loc/translate/[^/]+/(?P<uid>[^/&]+)", "warnings/translate-{uid}.json"),
    (r"warnings/v4/loc/[^/]+/(?P<uid>[^/&]+)", "warnings/loc-{uid}.json"),
    # the old maps and alerts screens (valdevio.tiempo): map data, world warnings
    (r"maps/v1/data", "maps/data.json"),
    (r"warnings/v1/world", "warnings/world.json"),
    # the consent module's vendor list (cmp/v4/{lang}/gvl.json), one for every language
    (r"cmp/v4/[^/]+/gvl\.json", "cmp/gvl.json"),
]


def offset_ms(text):
    """'+30m' / '-2h' / '+1d' / '' -> milliseconds."""
    m = re.fullmatch(r"([+-]\d+)([mhd])", text)
    if not m:
        return 0
    return int(m.group(1)) * {"m": 60_000, "h": 3_600_000, "d": 86_400_000}[m.group(2)]


def day_start_ms(day, tz_name):
    tz = timezone.utc
    if ZoneInfo is not None and tz_name:
        try:
            tz = ZoneInfo(tz_name)
        except Exception:
            pass
    today = datetime.now(tz).replace(hour=0, minute=0, second=0, microsecond=0)
    return int((today + timedelta(days=day)).timestamp() * 1000)


def expand(node, ctx):
    """Returns node with every template replaced; ctx holds day, hour, index and timezone."""
    if isinstance(node, dict):
        if "$repeat" in node:
            items = []
            for i in range(int(node["$repeat"])):
                sub = dict(ctx, index=i)
                if node.get("as") == "hour":
                    sub["hour"] = i * int(node.get("step", 1))
                else:
                    sub["day"] = i
                    sub["hour"] = 0
                items.append(expand(node["item"], sub))
            return items
        if "$cycle" in node:
            values = node["$cycle"]
            return expand(values[ctx.get("index", 0) % len(values)], ctx)
        if isinstance(node.get("timezone", node.get("zona")), str):
            ctx = dict(ctx, tz=node.get("timezone", node.get("zona")))
        return {key: expand(value, ctx) for key, value in node.items()}
    if isinstance(node, list):
        return [expand(value, ctx) for value in node]
    if isinstance(node, str) and node.startswith("$"):
        if node.startswith("$app/"):
            return ctx["app"] + node[len("$app/"):]
        if node.startswith("$include:"):
            return expand(load(os.path.join("fragments", node[len("$include:"):] + ".json")), ctx)
        m = re.fullmatch(r"\$(now|day|hour)(.*)", node)
        if m:
            if m.group(1) == "now":
                base = int(time.time() * 1000)
            else:
                base = day_start_ms(ctx.get("day", 0), ctx.get("tz"))
                if m.group(1) == "hour":
                    base += ctx.get("hour", 0) * 3_600_000
            return base + offset_ms(m.group(2))
    return node


def load(relative):
    with open(os.path.join(DATA, relative), encoding="utf-8") as f:
        return json.load(f)


def search(kind, parts):
    """search/weather/v4/{kind}/{country}/{token}/{query}...: the hits of data/search/localities.json
    whose name holds the query (txt), whose uid is the query (id, code, check), or all (gps, start)."""
    hits = load("search/localities.json")
    if kind in ("txt", "check/txt") and len(parts) > 2:
        # a query is form-encoded: "buenos+aires" is "buenos aires"
        text = unquote_plus(parts[2]).lower()
        hits = [h for h in hits if text in h["name"].lower()]
    elif kind in ("id", "code") and parts:
        text = unquote(parts[-1])
        hits = [h for h in hits if h["uid"] == text or h["uid"].endswith("-" + text)]
    return {"ok": True, "expiracion": "$now+30m", "data": {"listado": [], "respuesta": {
        "localizacion": [{"ok": True, "search": {"session": "stub", "resultados": hits}}]}}}


def old_request(query, base):
    """peticionMovil.php of the old radar and satellite screens (valdevio.tiempo): tipo=10&radar={code}
    is the radar's frame list, data/radar/{code}.xml; tipo=11 the satellite images,
    data/satellite/list.xml. In them "$base" is the server's /app/ address (for the images) and
    "$utc-30m" a UTC time "yyyy-MM-dd HH:mm:ss", on a ten-minute step, before now."""
    tipo = query.get("tipo", [""])[0]
    name = {"10": "radar/%s.xml" % re.sub(r"\W", "", query.get("radar", [""])[0]), "11": "satellite/list.xml"}.get(tipo)
    if name is None or not os.path.exists(os.path.join(DATA, name)):
        return None
    with open(os.path.join(DATA, name), encoding="utf-8") as f:
        text = f.read()
    step = int(time.time()) // 600 * 600
    text = re.sub(r"\$utc([+-]\d+[mhd])?", lambda m: datetime.fromtimestamp(
        step + offset_ms(m.group(1) or "") // 1000, timezone.utc).strftime("%Y-%m-%d %H:%M:%S"), text)
    return text.replace("$base", base).encode("utf-8")


RECEIVED = []


def form_fields(content_type, body):
    """A multipart/form-data body -> {name: text, or {filename, type, bytes} for a file}."""
    message = BytesParser(policy=HTTP).parsebytes(b"Content-Type: " + content_type.encode() + b"\r\n\r\n" + body)
    fields = {}
    for part in message.iter_parts():
        data = part.get_payload(decode=True) or b""
        if part.get_filename():
            fields[part.get_param("name", header="content-disposition")] = {
                "filename": part.get_filename(), "type": part.get_content_type(), "bytes": len(data)}
        else:
            fields[part.get_param("name", header="content-disposition")] = data.decode("utf-8")
    return fields


class Handler(BaseHTTPRequestHandler):
    def parse_request(self):
        # Android's HTTP stack percent-encodes spaces left in a URL (the negative-rating form's
        # "modelo"); the JVM's, under Robolectric, sends them as they are: encode them here.
        line = self.raw_requestline.decode("iso-8859-1").rstrip("\r\n")
        if line.count(" ") > 2:
            method, rest = line.split(" ", 1)
            target, version = rest.rsplit(" ", 1)
            self.raw_requestline = ("%s %s %s\r\n" % (method, target.replace(" ", "%20"), version)).encode("iso-8859-1")
        return super().parse_request()

    def do_POST(self):
        path = urlparse(self.path).path
        body = self.rfile.read(int(self.headers.get("Content-Length", 0)))
        content_type = self.headers.get("Content-Type", "")
        if path not in ("/app/support/", "/app/usr/v1/wfeedback/"):
            return self.reply(404, {"ok": False})
        if content_type.startswith("multipart/"):
            received = form_fields(content_type, body)
        else:
            received = json.loads(body or b"{}")
        RECEIVED.append({"path": path, "received": received})
        print("POST %s %s" % (path, json.dumps(received, ensure_ascii=False)), flush=True)
        self.reply(200, {"ok": True})

    def do_GET(self):
        url = urlparse(self.path)
        path = url.path
        if not path.startswith("/app/"):
            return self.reply(404, {"ok": False})
        path = path[len("/app/"):]
        if path == "received.json":
            return self.reply(200, RECEIVED)
        if re.fullmatch(r"img/.+\.(png|jpg)", path):
            name = os.path.basename(path)
            with open(os.path.join(DATA, "img", name if os.path.exists(os.path.join(DATA, "img", name)) else "noticia.png"), "rb") as f:
                return self.send(200, "image/png", f.read())
        if path == "peticionMovil.php":
            # the old radar and satellite screens' XML lists, sent without a charset as they expect
            return self.send_bytes(old_request(parse_qs(url.query), "http://%s/app/" % self.headers.get("Host")), "text/xml")
        if re.fullmatch(r"(radar|satellite)/[\w-]+\.png", path) and os.path.exists(os.path.join(DATA, path)):
            with open(os.path.join(DATA, path), "rb") as f:
                return self.send_bytes(f.read(), "image/png")
        if path == "vneg/":
            # the negative-rating form sends its fields in the query of a GET
            received = {k: v[0] for k, v in parse_qs(url.query).items()}
            RECEIVED.append({"path": "/app/vneg/", "received": received})
            print("GET /app/vneg/ %s" % json.dumps(received, ensure_ascii=False), flush=True)
            return self.reply(200, {"ok": True})
        if url.query:
            # keeps "?l=1-313&d=2" of the warnings module request in reach of the routes
            uid = parse_qs(url.query).get("l", [""])[0]
            if path.endswith("/") and uid:
                path += uid
        body = None
        m = re.fullmatch(r"search/weather/v4/(check/txt|check/gps|txt|gps|start|code|id)/?(.*)", path)
        m2 = re.fullmatch(r"warnings/v1/[^/]+/(\d+)/([\d,]*)", path)
        m3 = re.fullmatch(r"search/news/v4/last/[^/]+/[^/]+/c(\d+)/.*", path)
        if m:
            body = search(m.group(1), [p for p in m.group(2).split("/") if p])
        elif m2:
            # old alerts screen: warnings/v1/{lang}/{day}/{id,id...} -> the day's warnings of those ids
            alerts = load("warnings/v1-alerts.json")
            body = [a for i in m2.group(2).split(",") for a in alerts.get(i, []) if a["day"] == int(m2.group(1))]
        elif m3:
            # a category's page (.../c{id}/p{n}/): the served news whose category is that one's name
            body = load("news/last.json")
            names = [c["nombre"] for c in body["data"]["respuesta"]["leyenda"] if c["id"] == int(m3.group(1))]
            body["data"]["respuesta"]["news"] = [n for n in body["data"]["respuesta"]["news"] if n["category"] in names]
        else:
            for pattern, target in ROUTES:
                m = re.fullmatch(pattern, path)
                if m:
                    name = target.format(**{k: v.replace("/", "-") for k, v in m.groupdict().items()})
                    if os.path.exists(os.path.join(DATA, name)):
                        body = load(name)
                    break
        if body is None:
            return self.reply(404, {"ok": False})
        self.reply(200, expand(body, {"app": "http://%s/app/" % self.headers["Host"]}))

    def reply(self, code, body):
        self.send(code, "application/json; charset=utf-8", json.dumps(body, ensure_ascii=False).encode("utf-8"))

    def send(self, code, content_type, data):
        self.send_response(code)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def send_bytes(self, data, content_type):
        if data is None:
            return self.reply(404, {"ok": False})
        self.send(200, content_type, data)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("stand-in API on http://127.0.0.1:%d/app/" % port, flush=True)
    server.serve_forever()
