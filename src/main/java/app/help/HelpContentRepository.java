/*
 * Builds the help article list from the files under the "text" asset folder. readAsset turns a
 * file into one line, and parseArticle pulls out the name, question, tags and body with regexes.
 * The body is split into text, image and reference elements. loadArticles runs both for each file,
 * sorts the results, then makes one copy of each article for every tag it carries, with tags in
 * sorted order and each copy labelled by its tag's category. The result is cached in the articles
 * field, so only the first call reads assets.
 */
package app.help;

import app.order.ArticleOrder;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HelpContentRepository {
    /**
     * Maps a tag to the group label set on each copy. A tag with no entry here gives its copies a
     * null group.
     */
    public static final HashMap<String, String> categoryNames = new HashMap<>();
    public static HelpContentRepository instance;
    public ArrayList<HelpContent> articles;
    public TreeSet<String> allTags;
    public final AssetManager assets;
    public final Pattern namePattern;
    public final Pattern questionPattern;
    public final Pattern tagPattern;
    public final Pattern bodyPattern;
    public final Pattern imagePattern;
    public final Pattern referencePattern;
    public final Pattern imageOrReferencePattern;

    static {
        categoryNames.put("_faq", "FAQs");
        categoryNames.put("basic", "Basics");
        categoryNames.put("howto", "Guides");
        categoryNames.put("other", "Others");
    }

    public HelpContentRepository(Context context) {
        this.assets = context.getAssets();
        this.articles = null;
        this.allTags = null;
        // Each pattern captures the text inside key=[[ ... ]] and stops at the first closing
        // brackets. The name must be a run of non-space characters, so "name=[[ intro ]]" yields
        // "intro".
        namePattern = Pattern.compile("name=\\[\\[\\s*?(\\S+?)\\s*?\\]\\]");
        questionPattern = Pattern.compile("ques=\\[\\[\\s*?(.+?)\\s*?\\]\\]");
        tagPattern = Pattern.compile("tag=\\[\\[\\s*?(.+?)\\s*?\\]\\]");
        bodyPattern = Pattern.compile("body=\\[\\[\\s*?(.+?)\\s*?\\]\\]");
        imagePattern = Pattern.compile("@img\\{\\{\\s*?(\\S+?)\\s*?\\}\\}");
        referencePattern = Pattern.compile("@ref\\{\\{\\s*?(\\S+?)\\s*?\\}\\}");
        // Matches either marker kind, so the body is cut into pieces in the order they appear.
        // Each match is then sorted out with imagePattern or referencePattern.
        imageOrReferencePattern = Pattern.compile("(@img\\{\\{\\s*?\\S+?\\s*?\\}\\}|@ref\\{\\{\\s*?\\S+?\\s*?\\}\\})");
    }

    /**
     * After the first call, the same list is returned without parsing again. An IOException or a
     * file missing a required field stops loading but keeps the articles already parsed.
     */
    public ArrayList<HelpContent> loadArticles() {
        if (this.articles != null)
            return this.articles;

        this.articles = new ArrayList<>();
        this.allTags = new TreeSet<>();

        try {
            final String[] list = assets.list("text");
            Arrays.toString(list);
            if (list != null)
                for (String s : list) {
                    // A file missing a required field throws NullPointerException, which ends
                    // the load like an IOException.
                    final HelpContent content = parseArticle(readAsset("text/" + s));
                    content.toString();
                    articles.add(content);
                    allTags.addAll(Arrays.asList(content.tags));
                }
        } catch (IOException | RuntimeException ex) {
            ex.printStackTrace();
        }
        // The sort runs before the per-tag copy, so within one tag the copies keep this order.
        Collections.sort(articles, new ArticleOrder(1));

        // No copy is made for the "top" tag, but the tag stays in each article's own tags array.
        allTags.remove("top");

        // one copy of each article per tag, labelled with the tag's category
        final ArrayList<HelpContent> content = new ArrayList<>();
        // The TreeSet gives tags in natural String order, so "_faq" comes before "basic" because
        // '_' sorts before 'b'. An article tagged "basic, howto" becomes two copies, labelled
        // "Basics" and then "Guides".
        for (String tag : allTags)
            for (HelpContent article : articles) {
                if (Arrays.asList(article.tags).contains(tag)) {
                    final HelpContent clone = HelpContent.deepCopy(article);
                    clone.group = categoryNames.get(tag);
                    content.add(clone);
                }
            }
        // The list is refilled in place, so the cached reference that later calls return is the
        // same object as the one returned here.
        articles.clear();
        articles.addAll(content);

        return articles;
    }

    /**
     * Only the first match of each field is used. Name, question, tags and body are all required,
     * and a missing one throws NullPointerException.
     */
    public HelpContent parseArticle(String input) {
        final Matcher name = namePattern.matcher(input);
        final String id = name.find() ? name.group(1) : null;
        Objects.requireNonNull(id);
        final Matcher question = questionPattern.matcher(input);
        final String ques = question.find() ? question.group(1) : null;
        Objects.requireNonNull(ques);
        final Matcher tag = tagPattern.matcher(input);
        String tags = tag.find() ? tag.group(1) : null;
        Objects.requireNonNull(tags);
        // Splits on commas and the spaces around them, so "basic , howto" gives {"basic",
        // "howto"}.
        final String[] t = tags.trim().split("\\s*,\\s*");
        final Matcher body = bodyPattern.matcher(input);
        // From here on, input holds only the body, and every offset below is measured within it.
        input = body.find() ? body.group(1) : null;
        Objects.requireNonNull(input);

        final Matcher matcher = imageOrReferencePattern.matcher(input);
        int p = 0;
        final ArrayList<BodyElement> elements = new ArrayList<>();
        // Each match adds the text between the previous marker's end p and this marker's start as
        // a trimmed TEXT element, skipped if blank, and then the marker itself. For "A @img{{pic}}
        // B" this gives TEXT "A" and IMAGE "pic", and the line after the loop adds TEXT "B".
        while (matcher.find()) {
            final int start = matcher.start(1);
            final int end = matcher.end(1);
            final String t1 = input.substring(p, start);
            if (!t1.trim().isEmpty()) {
                final String text = t1.trim();
                elements.add(new BodyElement(BodyElement.TEXT, id, text, null, null));
            }
            p = end;
            final String m1 = matcher.group(1);
            Objects.requireNonNull(m1);
            final Matcher image = imagePattern.matcher(m1);
            if (image.find()) {
                final String image_name = image.group(1);
                Objects.requireNonNull(image_name);
                // An image element is named after the image, and its bitmap is left null at this
                // point.
                elements.add(new BodyElement(BodyElement.IMAGE, image_name, null, null, null));
            } else {
                final Matcher references = referencePattern.matcher(m1);
                if (references.find()) {
                    final String ref = references.group(1);
                    Objects.requireNonNull(ref);
                    elements.add(new BodyElement(BodyElement.XREFERENCE, ref, null, null, null));
                }
            }
        }
        // The trailing text is always added, so a body that ends with a marker gets an empty final
        // TEXT element. Like the other text elements, it is named with the article id.
        final String text = input.substring(p).trim();
        elements.add(new BodyElement(BodyElement.TEXT, id, text, null, null));

        // The group starts null, and loadArticles sets it only on the per-tag copies.
        return new HelpContent(id, ques.trim(), t, elements.toArray(new BodyElement[0]), null);
    }

    /**
     * Lines are joined with a space, so words at line ends stay apart and markup that spans lines
     * still matches with ".". The platform default charset is used.
     */
    public String readAsset(String name) {
        final StringBuilder sb = new StringBuilder();
        // try-with-resources closes the reader and the stream even when reading fails partway.
        try (final InputStream in = assets.open(name);
             final BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
            String line;
            while ((line = reader.readLine()) != null)
                sb.append(line).append(' ');
        } catch (IOException ex) {
            // an unreadable asset yields whatever was read so far
        }
        return sb.toString();

    }
}
