// Stand-in for Google Mobile Ads' AdError (obfuscated n2.a): c is the message.
package n2;

public class a {
    public String c;
}
