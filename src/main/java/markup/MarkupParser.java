/*
 * Turns a markup string into a Document in one pass. It wires a TreeBuilder to a fresh Document,
 * to a ParserSetup whose settings and error list are shared with the tokenizer, and to a
 * CharReader over the string, then resets every builder field to its starting value. The loop lets
 * the tokenizer's state machine read until a token is ready, feeds that token to the builder, and
 * stops after the token of type 6, closing the reader and returning the document.
 */
package markup;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;

import nodes.Document;

import parsing.BuilderState;
import parsing.CharReader;
import parsing.ErrorList;
import parsing.ParseOptions;
import parsing.Token;
import parsing.Tokenizer;
import parsing.TreeBuilder;

import app.ads.ParserSetup;

public final class MarkupParser {
    public static Document parse(String input) {
        TreeBuilder parser = new TreeBuilder();
        StringReader reader = new StringReader(input);
        ParserSetup tokenSink = new ParserSetup(parser);
        Document document = new Document();
        parser.document = document;
        document.setup = tokenSink;
        parser.setup = tokenSink;
        ParseOptions state = (ParseOptions) tokenSink.settings;
        parser.settings = state;
        CharReader charReader = new CharReader(reader, 32768);
        parser.reader = charReader;
        parser.currentToken = null;
        Tokenizer lexer = new Tokenizer(charReader, (ErrorList) tokenSink.errors);
        parser.tokenizer = lexer;
        ArrayList pendingTableCharacters = new ArrayList(32);
        parser.stack = pendingTableCharacters;
        parser.baseUri = "";
        // Tree building starts in the Initial state, with no head or form element and empty
        // formatting and pending lists.
        parser.state = BuilderState.Initial;
        parser.originalState = null;
        parser.baseUriSetFromDoc = false;
        parser.headElement = null;
        parser.formElement = null;
        parser.formattingElements = new ArrayList();
        parser.pendingCharacters = new ArrayList();
        parser.emptyEnd = new Token.EndTag();
        parser.framesetOk = true;
        parser.fosterInserts = false;
        while (true) {
            // Each read lets the current tokenizer state consume input and possibly switch to
            // another state; nothing reaches the builder until emitPending is set.
            if (!lexer.emitPending) {
                lexer.state.read(lexer, lexer.reader);
                continue;
            }
            StringBuilder builder = lexer.charsBuilder;
            Token token;
            // Buffered characters go out first: text in charsBuilder, then charsString, and only
            // after that the pending token. With "ab" buffered and a tag pending, one turn emits a
            // Character token "ab" and the next turn emits the tag, because emitPending stays true
            // until the pending token is taken.
            if (builder.length() != 0) {
                String string = builder.toString();
                builder.delete(0, builder.length());
                lexer.charsString = null;
                // Every text run reuses the same Character object, so process must consume its
                // data before the next turn overwrites it.
                Token.Character character = lexer.charToken;
                token = character;
                character.data = string;
            } else {
                String string = lexer.charsString;
                if (string != null) {
                    Token.Character character2 = lexer.charToken;
                    character2.data = string;
                    lexer.charsString = null;
                    token = character2;
                } else {
                    lexer.emitPending = false;
                    token = lexer.pendingToken;
                }
            }
            parser.process(token);
            // Tokens are shared objects, so each one is cleared after processing, before the
            // tokenizer fills it again.
            token.reset();
            // last token: release the input and hand back the document
            if (token.type == 6) {
                CharReader openReader = parser.reader;
                Reader reader1 = openReader.reader;
                if (reader1 != null) {
                    try {
                        reader1.close();
                    } catch (IOException ignore) {
                    } finally {
                        // The finally block drops the stream, buffer and cache even when close()
                        // throws; the IOException itself is discarded.
                        openReader.reader = null;
                        openReader.buffer = null;
                        openReader.stringCache = null;
                    }
                }
                // After the last token these fields are cleared, so the builder cannot be stepped
                // further; only the returned document is kept.
                parser.reader = null;
                parser.tokenizer = null;
                parser.stack = null;
                return parser.document;
            }
        }
    }
}
