package com.calvonix.zcoin.im

import android.content.Context
import java.nio.charset.Charset

/**
 * Sensitive-word filter over a DFA (a trie of the words): the text is scanned once from every
 * start position. The words come from an asset file, one word a line; a missing file leaves the
 * filter empty, so nothing is flagged.
 */
class DFASensitiveWordFilter : SensitiveWordFilter {

    private class Node {
        val next = HashMap<Char, Node>()
        var end = false
    }

    private val root = Node()

    fun prepare(context: Context, fileName: String, encoding: String) {
        val words = try {
            context.assets.open(fileName).bufferedReader(Charset.forName(encoding)).use { it.readLines() }
        } catch (e: Exception) {
            emptyList<String>()
        }
        words.map { it.trim() }.filter { it.isNotEmpty() }.forEach { addWord(it) }
    }

    fun addWord(word: String) {
        var node = root
        for (c in word.lowercase()) {
            node = node.next.getOrPut(c) { Node() }
        }
        node.end = true
    }

    override fun isContainsSensitiveWord(text: String): Boolean {
        val lowered = text.lowercase()
        for (start in lowered.indices) {
            var node = root
            var i = start
            while (i < lowered.length) {
                node = node.next[lowered[i]] ?: break
                if (node.end) return true
                i++
            }
        }
        return false
    }
}
